/*
 * Loads the match detail page's data for the attached LiveMatchView. Each method sends the match
 * id as the only field of the body, through RequestBodyUtils.encode and NetworkTransformer, and
 * forwards the result, which may be null, to one view method. Football detail, football live
 * sources and basketball detail each use their own endpoint and view method, so the caller chooses
 * by sport.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MatchBasketballEntity
import com.welrozo.tv.player.app.bean.MatchFootballBeanKt
import com.welrozo.tv.player.app.bean.MatchLiveBean
import com.welrozo.tv.player.app.ui.view.LiveMatchView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * Match detail page: the football or basketball detail (header and tabs) and the football live sources.
 */
class NewMatchDetailPresenter : BasePresenter {
    private var view: LiveMatchView? = null

    override fun attachView(baseView: BaseView?) {
        // Nullable cast: null clears the view, and a display that is not a LiveMatchView throws
        // ClassCastException.
        view = baseView as LiveMatchView?
    }

    fun loadFootballDetail(id: String) {
        ApiClient.service().getFootballMatchInfo(RequestBodyUtils.encode(hashMapOf<String, Any>("id" to id)))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<MatchFootballBeanKt>() {
                override fun onSuccess(data: MatchFootballBeanKt?) {
                    view?.showFootballLive(data)
                }
            })
    }

    /**
     * Live sources exist only for football here, with no basketball counterpart.
     */
    fun loadFootballLive(id: String) {
        ApiClient.service().getMatchLiveList(RequestBodyUtils.encode(hashMapOf<String, Any>("id" to id)))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<MutableList<MatchLiveBean>>() {
                override fun onSuccess(data: MutableList<MatchLiveBean>?) {
                    view?.showLiveMatches(data)
                }
            })
    }

    /**
     * Uses the basketball endpoint with the same single-id body as the football detail.
     */
    fun loadBasketballDetail(id: String) {
        ApiClient.service().matchInfoBasketball(RequestBodyUtils.encode(hashMapOf<String, Any>("id" to id)))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<MatchBasketballEntity>() {
                override fun onSuccess(data: MatchBasketballEntity?) {
                    view?.showBasketballLive(data)
                }
            })
    }

    override fun detachView() {
    }
}
