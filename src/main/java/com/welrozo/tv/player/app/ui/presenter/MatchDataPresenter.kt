/*
 * Loads three kinds of football match data for one id. Each method makes its own request with an
 * identical one-field body and feeds exactly one view method. The methods share only the view and
 * can be called in any order. Replies arrive independently, so the view must cope with any arrival
 * order. A null reply is dropped without calling the view.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.EventStatistics
import com.welrozo.tv.player.app.bean.FootballTrend
import com.welrozo.tv.player.app.bean.MatchGoals
import com.welrozo.tv.player.app.ui.view.FootballStatsView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import java.util.HashMap

class MatchDataPresenter : IBasePresenter {

    private var view: FootballStatsView? = null

    override fun attachView(view: IBaseDisplay?) {
        // The cast is to the non-null type, so attaching null throws instead of storing null.
        this.view = view as FootballStatsView
    }

    override fun detachView() {
    }

    @SuppressLint("CheckResult")
    fun loadEventStatistics(id: String) {
        ApiClient.service
            .footballEventStatistics(RequestBodyUtils.encode(HashMap<String, Any>().apply {
                put("id", id)
            })).compose(NetworkTransformer(view, false)).subscribe(object : RxCallback<EventStatistics>() {
                override fun onSuccess(t: EventStatistics?) {
                    // A null result is skipped, so showEventStatistics never receives null.
                    t?.let {
                        view?.showEventStatistics(it)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadMatchGoals(id: String) {
        ApiClient.service
            .matchInfoFootballEvent(RequestBodyUtils.encode(HashMap<String, Any>().apply {
                put("id", id)
            })).compose(NetworkTransformer(view, false)).subscribe(object : RxCallback<List<MatchGoals>>() {
                override fun onSuccess(t: List<MatchGoals>?) {
                    t?.let {
                        // toMutableList builds a new list, so the view can change it without
                        // touching the received one.
                        view?.showMatchGoals(it.toMutableList())
                    }
                }
            })
    }

    fun loadFootballTrend(id: String) {
        ApiClient.service
            .footballTrend(RequestBodyUtils.encode(HashMap<String, Any>().apply {
                // The body has the same shape as the other two loads; only the endpoint and the
                // result type differ.
                put("id", id)
            })).compose(NetworkTransformer(view, false)).subscribe(object : RxCallback<FootballTrend>() {
                override fun onSuccess(t: FootballTrend?) {
                    t?.let {
                        view?.showFootballTrend(it)
                    }
                }
            })
    }
}
