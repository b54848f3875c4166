/*
 * Combines BaseView with MessagelContact.Display and overrides that contract's showMessages, which
 * takes a nullable list of message entries.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MessageBean
import com.dorrivex.baselibrary.base.BaseView
import com.welrozo.tv.player.app.ui.contact.MessagelContact

interface MessageListView : BaseView, MessagelContact.Display {

    /**
     * 展示消息中心
     */
    override fun showMessages(messages: List<MessageBean.DataListBean>?)
}
