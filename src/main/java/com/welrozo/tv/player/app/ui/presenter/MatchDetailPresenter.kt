/*
 * Fetches a match's detail by id through getMatchInfo and hands it to the attached display. The
 * view is stored as a plain BaseView and cast only when the result is delivered. The two-argument
 * loadMatchDetail expects a MatchDetailSummaryView, and the one-argument overload expects a
 * MatchDetailView. The caller must attach a view whose type matches the overload it uses, or the
 * cast throws inside onSuccess.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MatchDetailBean
import com.welrozo.tv.player.app.ui.view.MatchDetailSummaryView
import com.welrozo.tv.player.app.ui.view.MatchDetailView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

import java.util.HashMap

class MatchDetailPresenter : BasePresenter {
    private var view: BaseView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView
    }

    /**
     * Also accepts an IBaseDisplay, but it must be a BaseView as well or the cast throws.
     */
    override fun attachView(view: IBaseDisplay?) {
        this.view = view as BaseView
    }

    /**
     * mediaType is not used in the request.
     */
    fun loadMatchDetail(id: String, mediaType: Int) {
        val params = HashMap<String, Any>()
        params["id"] = id

        ApiClient.service().getMatchInfo(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<MatchDetailBean>() {
                override fun onSuccess(detail: MatchDetailBean?) {
                    (view as MatchDetailSummaryView?)?.showMatchSummary(detail)
                }
            })
    }

    override fun detachView() {
    }

    @SuppressLint("CheckResult")
    fun loadMatchDetail(id: String) {
        ApiClient.service
            .getMatchInfo(RequestBodyUtils.encode(HashMap<String, Any>().apply {
                put("id", id)
            })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<MatchDetailBean>() {
                override fun onSuccess(t: MatchDetailBean?) {
                    (view as MatchDetailView?)?.showMatchDetail(t)
                }
            })
    }
}
