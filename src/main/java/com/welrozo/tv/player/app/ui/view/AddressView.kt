package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.UserAddressEntity
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for shipping addresses; an empty result has its own callback instead of an empty list.
 */
interface AddressView : BaseView {

    /**
     * 展示收货地址
     */
    fun showAddresses(addresses: List<UserAddressEntity?>?)

    /**
     * 暂无收货地址
     */
    fun showAddressEmpty()
}
