/*
 * Loads a match lineup by id for a LineupView, with one method per sport. Each method puts the id
 * into a one-field map, encodes it through RequestBodyUtils and forwards the decoded
 * FootBallLineup to the matching show method. The basketball result therefore also arrives as a
 * FootBallLineup. The two calls differ only in endpoint, target method and the true that the
 * football request passes to NetworkTransformer.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.FootBallLineup
import com.welrozo.tv.player.app.ui.view.LineupView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class LineupPresenter : IBasePresenter {

    private var view: LineupView? = null

    override fun attachView(view: IBaseDisplay?) {
        // Lets null through but throws ClassCastException for any other display type.
        this.view = view as LineupView?
    }

    override fun detachView() {
    }

    /**
     * Uses the basketball endpoint and hands the result, possibly null, to showBasketballLineup.
     */
    fun requestBasketballLineup(id: String) {
        ApiClient.service.matchInfoBasketballLineup(RequestBodyUtils.encoder.encode(
            HashMap<String, Any?>().apply { put("id", id) }
        ))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<FootBallLineup>() {
                override fun onSuccess(data: FootBallLineup?) {
                    // If the view has been cleared, the result is dropped without error.
                    view?.showBasketballLineup(data)
                }
            })
    }

    /**
     * Uses the football endpoint and hands the result, possibly null, to showFootballLineup.
     */
    fun requestFootballLineup(id: String) {
        ApiClient.service.matchInfoFootballLineup(RequestBodyUtils.encoder.encode(
            HashMap<String, Any?>().apply { put("id", id) }
        ))
            .compose(NetworkTransformer(view,true))
            .subscribe(object : RxCallback<FootBallLineup>() {
                override fun onSuccess(data: FootBallLineup?) {
                    view?.showFootballLineup(data)
                }
            })
    }
}
