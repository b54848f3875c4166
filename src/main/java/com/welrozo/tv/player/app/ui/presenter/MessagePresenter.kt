/*
 * Requests one page of messages and hands its dataList to an attached MessagelContact.Display. The
 * view saved by attachView is passed to NetworkTransformer with false and also receives the
 * result, so attaching comes before loading.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MessageBean
import com.welrozo.tv.player.app.ui.contact.MessagelContact
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter

class MessagePresenter : IBasePresenter {

    private var view: MessagelContact.Display? = null

    /**
     * 消息列表
     */
    @SuppressLint("CheckResult")
    fun loadMessages(pager: Int) {

        val hash = HashMap<String, Any?>()
        // The page size is fixed at 10, and callers step pager to move through the pages.
        hash["pageNum"] = pager
        hash["pageSize"] = 10

        ApiClient.instance.apiService().getMessageList(RequestBodyUtils.encoder.encode(hash))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view, false))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<MessageBean>() {
                    override fun onSuccess(t: MessageBean?) {
                        view?.showMessages(t?.dataList)
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        // The non-null cast throws on null or on any other view type.
        this.view = view as com.welrozo.tv.player.app.ui.contact.MessagelContact.Display
    }

    override fun detachView() {
    }
}
