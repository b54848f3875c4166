package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MatchDetailBean
import com.welrozo.tv.player.app.ui.view.MatchDetailSummaryView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

import java.util.HashMap

class MatchDetailPresenter : BasePresenter {
    private var view: MatchDetailSummaryView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView as MatchDetailSummaryView?
    }

    fun loadMatchDetail(id: String, mediaType: Int) {
        val params = HashMap<String, Any>()
        params["id"] = id

        ApiClient.service().getMatchInfo(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<MatchDetailBean>() {
                override fun onSuccess(detail: MatchDetailBean?) {
                    view?.showMatchSummary(detail)
                }
            })
    }

    override fun detachView() {
    }
}
