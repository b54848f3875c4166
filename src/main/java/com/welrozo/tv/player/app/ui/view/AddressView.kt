package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.UserAddressEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for shipping addresses: the list, and a save that succeeded.
 */
interface AddressView : BaseView {

    /**
     * 展示收货地址
     */
    fun showAddresses(addresses: List<UserAddressEntity?>?)

    /**
     * 收货地址已保存
     */
    fun onAddressSaved()
}
