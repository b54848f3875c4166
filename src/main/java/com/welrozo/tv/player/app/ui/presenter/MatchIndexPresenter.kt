/*
 * Loads betting odds for a match. The caller picks the sport by calling either the football or the
 * basketball method. Each posts the match id and passes the parsed result straight to its own view
 * method. No state beyond the view is kept, so repeated calls simply fetch again.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MatchOddBasketEntity
import com.welrozo.tv.player.app.bean.MatchOddEntity
import com.welrozo.tv.player.app.ui.view.MatchOddsView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import java.util.HashMap

class MatchIndexPresenter: IBasePresenter {

    private var view: MatchOddsView? = null
    override fun attachView(view: IBaseDisplay?) {
        // The cast is to the non-null type, so attaching null throws.
        this.view = view as MatchOddsView
    }

    override fun detachView() {
    }

    @SuppressLint("CheckResult")
    fun loadFootballOdds(id: String) {
        ApiClient.service
            .matchFootballOdds(RequestBodyUtils.encode(HashMap<String, Any>().apply {
                put("id", id)
            })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<MatchOddEntity>() {
                override fun onSuccess(t: MatchOddEntity?) {
                    // The result is forwarded even when null, so showMatchOdds must accept null.
                    view?.showMatchOdds(t)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadBasketOdds(id: String) {
        ApiClient.service
            .matchBasketballOdds(RequestBodyUtils.encode(HashMap<String, Any>().apply {
                put("id", id)
            })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<MatchOddBasketEntity>() {
                override fun onSuccess(t: MatchOddBasketEntity?) {
                    // As with football, a null basketball result still reaches the view, and
                    // showBasketOdds must handle it.
                    view?.showBasketOdds(t)
                }
            })
    }
}
