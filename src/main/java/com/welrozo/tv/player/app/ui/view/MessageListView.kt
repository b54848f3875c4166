package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MessageBean
import com.dorrivex.baselibrary.base.BaseView

/**
 * View that receives the message-center rows.
 */
interface MessageListView : BaseView {

    /**
     * 展示消息中心
     */
    fun showMessages(messages: List<MessageBean.DataListBean>)
}
