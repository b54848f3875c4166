/*
 * Loads the user's reserved matches and reserves or cancels single matches, reporting both through
 * an attached MatchInfoListView. loadMatchList flattens the grouped response into one list.
 * followMatch and unfollowMatch send only the match id and echo back the caller's row position,
 * and toggleFollow picks between them by the wanted state. Every request passes the stored view to
 * NetworkTransformer with false as the second argument, so attachView should come first.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter

class MatchFollowPresenter : IBasePresenter {

    private var view: com.welrozo.tv.player.app.ui.view.MatchInfoListView? = null

    @SuppressLint("CheckResult")
    fun loadMatchList() {
        ApiClient.instance.apiService()
                .userGetReserveMatch()
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view, false))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<com.welrozo.tv.player.app.bean.MatchContentEntity>() {
                    override fun onSuccess(t: com.welrozo.tv.player.app.bean.MatchContentEntity?) {

                        // A null response, a null matchLists and an empty matchLists all lead to
                        // showMatchInfos(null); only a non-empty group list builds a list.
                        if ((t?.matchLists?.size ?: 0) > 0) {
                            // Groups are flattened in order: groups holding 3 and 2 infos give one
                            // list of 5. If every group is empty, the view gets an empty list, not
                            // null.
                            val info = mutableListOf<com.welrozo.tv.player.app.bean.MatchInfoEntity>()
                            t?.apply {
                                t.matchLists?.forEach { info.addAll(it.matchInfos) }
                            }
                             view?.showMatchInfos(info)
                        } else {
                            view?.showMatchInfos(null)
                        }
                    }
                })

    }


    /**
     * 预约比赛
     */
    @SuppressLint("CheckResult")
    fun followMatch(id: String, position: Int) {

        // The request body carries only the match id; position never leaves the device.
        val hash = HashMap<String, Any?>()
        hash["id"] = id

        ApiClient.instance.apiService().matchReserve(RequestBodyUtils.encoder.encode(hash))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view, false))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<String>() {
                    override fun onSuccess(t: String?) {
                        // The view is told the new state only on success; position is passed back
                        // unchanged so the view can find the row that started the request.
                        view?.showMatchStatus(id, true, position)
                    }
                })
    }

    /**
     * 取消预约
     */
    @SuppressLint("CheckResult")
    fun unfollowMatch(id: String, position: Int) {
        val hash = HashMap<String, Any?>()
        hash["id"] = id

        ApiClient.instance.apiService().matchCancelReserve(RequestBodyUtils.encoder.encode(hash))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view, false))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<String>() {
                    override fun onSuccess(t: String?) {
                        // This mirrors followMatch, with false marking the match as no longer
                        // reserved.
                        view?.showMatchStatus(id, false, position)
                    }
                })
    }

    /**
     * isFollow is the wanted state: true reserves, false cancels; position is handed through.
     */
    fun toggleFollow(id: String, isFollow: Boolean, position: Int) {
        if (isFollow) {
            followMatch(id, position)
        } else {
            unfollowMatch(id, position)
        }
    }


    override fun attachView(view: IBaseDisplay?) {
        // The cast is nullable, so null detaches the view, but a non-null view of any other type
        // throws.
        this.view = view as com.welrozo.tv.player.app.ui.view.MatchInfoListView?
    }

    override fun detachView() {

    }

}
