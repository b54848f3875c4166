/*
 * Fetches the leaderboard for one id and passes the list, null or not, straight to a LiveRankView.
 * attachView sets the view, and the callback reads it null-safely when the response arrives, so a
 * result that comes back with no view attached is dropped.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LiveRankBean
import com.welrozo.tv.player.app.ui.view.LiveRankView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class LiveRankPresenter : BasePresenter {
    private var view: LiveRankView? = null

    override fun attachView(view: BaseView?) {
        this.view = view as LiveRankView?
    }

    fun loadRankings(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        // The id is the only parameter; there is no paging.
        ApiClient.service.getLeaderboard(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<List<LiveRankBean>?>() {
                override fun onSuccess(liveRankBeans: List<LiveRankBean>?) {
                    view?.showLiveRank(liveRankBeans)
                }
            })
    }

    override fun detachView() {}
}
