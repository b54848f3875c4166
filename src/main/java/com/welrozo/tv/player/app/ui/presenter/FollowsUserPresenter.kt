/*
 * Fetches one page from getFollows for an anchorId and hands the page's dataList to an attached
 * FollowsView. attachView must run before loadFollowsUsers, because the request passes the stored
 * view to NetworkTransformer and the success callback reports through it. With no view attached,
 * the result is dropped.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.FollowsUserList
import com.welrozo.tv.player.app.ui.view.FollowsView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter

class FollowsUserPresenter : IBasePresenter {

    private var view: FollowsView? = null

    /**
     * 关注的人
     */
    @SuppressLint("CheckResult")
    fun loadFollowsUsers(pager: Int, anchorId: String) {
        // The body always asks for 10 items per page. pager goes in unchanged as pageNum, so any
        // page size change has to be made here.
        val hash = HashMap<String, Any?>()
        hash["pageNum"] = pager
        hash["pageSize"] = 10
        hash["anchorId"] = anchorId
        ApiClient.instance.apiService().getFollows(RequestBodyUtils.encoder.encode(hash))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<FollowsUserList>() {
                    override fun onSuccess(t: FollowsUserList?) {
                        view?.showFollows(t?.dataList)
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as FollowsView?
    }

    override fun detachView() {

    }
}
