/*
 * Receives payment methods through showPayTypes as a list that is declared non-null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.PayTypeBean
import com.dorrivex.baselibrary.base.BaseView

interface PayTypeView : BaseView {

    /**
     * 展示支付方式
     */
    fun showPayTypes(types: List<PayTypeBean>)
}
