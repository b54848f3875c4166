/*
 * Loads the combined tab's data for the attached MatchContentView: hot matches, hot live rooms,
 * and match reservations. Both list loaders send pageNum and a fixed pageSize of 10 through
 * RequestBodyUtils.encode and NetworkTransformer. subscribeMatch picks one of two endpoints by a
 * flag and echoes the request back to the view on success.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LiveBean
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.welrozo.tv.player.app.ui.view.MatchContentView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * 综合：热门赛事、热门直播间，以及赛事预约
 */
class MatchContentPresenter : BasePresenter {
    private var view: MatchContentView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView as MatchContentView?
    }

    override fun detachView() {
    }

    fun loadMatchInfos(page: Int) {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        // Page size is fixed at 10 for both lists. page is the caller's page number.
        params["pageSize"] = 10
        ApiClient.service.getTopMatchList(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<MatchContentBean>() {
                override fun onSuccess(bean: MatchContentBean?) {
                    // Flattens the groups into one list. For example, groups with 3 and 2
                    // matchInfos give 5 matches, and a group with null matchInfos adds none. A
                    // null response gives null.
                    view?.showMatchInfoList(bean?.matchLists?.flatMap { it.matchInfos.orEmpty() })
                }
            })
    }

    fun loadLiveList(page: Int) {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = 10
        ApiClient.service.getHotLiveList(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<LiveBean>() {
                override fun onSuccess(bean: LiveBean?) {
                    view?.showLiveList(bean?.dataList)
                }
            })
    }

    fun subscribeMatch(id: String, enabled: Boolean) {
        val params = HashMap<String, Any>()
        params["id"] = id
        // enabled picks the endpoint: true reserves the match and false cancels the reservation.
        // Both take the same body, built from the id.
        val service = ApiClient.service
        (if (enabled) service.matchReserve(RequestBodyUtils.encode(params)) else service.matchCancelReserve(RequestBodyUtils.encode(params)))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(s: String?) {
                    // The view receives the id and the requested state, not a value read from the
                    // response.
                    view?.showLiveStatus(id, enabled)
                }
            })
    }
}
