/*
 * Loads the detail of one match by id for a MatchInfoView. The basketball and football requests
 * share one shape: an id-only body, a NetworkTransformer built with the view and false, and a
 * success callback that forwards the possibly null entity to the view's sport-specific show
 * method. The view must be attached first; otherwise the null-safe call drops the result.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MatchBasketballEntity
import com.welrozo.tv.player.app.bean.MatchFootballBeanKt
import com.welrozo.tv.player.app.ui.view.MatchInfoView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

import java.util.HashMap

class MatchAnalysisPresenter : BasePresenter {
    private var view: MatchInfoView? = null

    override fun attachView(baseView: BaseView?) {
        // The cast targets a non-null type, so a null or non-MatchInfoView argument throws.
        view = baseView as MatchInfoView
    }

    fun loadBasketballMatch(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id

        ApiClient.service().matchInfoBasketball(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<MatchBasketballEntity>() {
                override fun onSuccess(entity: MatchBasketballEntity?) {
                    view?.showBasketballDetail(entity)
                }
            })
    }

    fun loadFootballMatch(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id

        ApiClient.service().getFootballMatchInfo(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<MatchFootballBeanKt>() {
                override fun onSuccess(entity: MatchFootballBeanKt?) {
                    view?.showFootballDetail(entity)
                }
            })
    }

    override fun detachView() {
    }
}
