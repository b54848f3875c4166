/*
 * Declares the one callback of the message center view: a list of messages, which may be null.
 */
package com.welrozo.tv.player.app.ui.contact

import com.dorrivex.baselibrary.base.IBaseDisplay
import com.welrozo.tv.player.app.bean.MessageBean

/**
 * Contract of the message center (ui/presenter/MessagePresenter).
 */
interface MessagelContact {

    interface Display : IBaseDisplay {
        fun showMessages(messages: List<MessageBean.DataListBean>?)
    }
}
