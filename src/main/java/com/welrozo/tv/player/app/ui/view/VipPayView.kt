/*
 * For VIP payment, the VIP names arrive as an ArrayList of strings and the VIP types as an
 * ArrayList of entities; neither list is nullable.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.PayVipTypeBean
import com.dorrivex.baselibrary.base.BaseView

interface VipPayView : BaseView {

    /**
     * 展示标签
     */
    fun showVipNames(vipNames: ArrayList<String>)

    /**
     * 展示会员列表
     */
    fun showVipTypes(types: ArrayList<PayVipTypeBean>)
}
