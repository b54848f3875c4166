package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MatchDetailBean
import com.welrozo.tv.player.app.ui.view.MatchDetailView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import java.util.HashMap

/**
 * Presenter that loads a single match's details into MatchDetailView.
 */
class MatchDetailPresenter : IBasePresenter {
    private var view: MatchDetailView? = null

    override fun attachView(view: IBaseDisplay?) {
        // A non-null cast, so attaching a null view or a view of another type throws here.
        this.view = view as MatchDetailView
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
                    // The result is passed on even when null; the view handles a missing detail.
                    view?.showMatchDetail(t)
                }
            })
    }
}
