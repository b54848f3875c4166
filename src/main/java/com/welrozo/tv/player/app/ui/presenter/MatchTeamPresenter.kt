/*
 * Fetches a MatchTeamMsg by id and passes it, possibly null, straight to an attached
 * TeamMessageView. The view stored by attachView is both given to NetworkTransformer and used for
 * the result, so it must be attached before loadMatchTeam.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MatchTeamMsg
import com.welrozo.tv.player.app.ui.view.TeamMessageView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter

class MatchTeamPresenter : IBasePresenter {

    private var view: TeamMessageView? = null

    /**
     * 球队信息
     */
    @SuppressLint("CheckResult")
    fun loadMatchTeam(id: String) {
        // The id is sent as the only field of the encoded request body.
        val hash = HashMap<String, Any?>()
        hash["id"] = id
        ApiClient.instance.apiService()
                .getMatchTeamMsgById(RequestBodyUtils.encoder.encode(hash))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<MatchTeamMsg>() {
                    override fun onSuccess(t: MatchTeamMsg?) {
                        view?.showTeamMessage(t)
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        // The cast is nullable: null is accepted, and a non-null view that is not a
        // TeamMessageView throws.
        this.view = (view as TeamMessageView?)
    }

    override fun detachView() {

    }
}
