/*
 * Handles a playback page: it follows or unfollows an anchor, loads the playback list and fetches
 * room info, each by sending one id and forwarding the result to a PlaybackView. Follow and
 * unfollow report through showPlaybackStatus with a fixed message and a flag, true after following
 * and false after unfollowing, so the view takes its state from the flag and not from the server
 * reply. Each callback reads the view when the response arrives, so attachView must come first.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LivePlaybackListBean
import com.welrozo.tv.player.app.bean.RoomInfoEntity
import com.welrozo.tv.player.app.ui.view.PlaybackView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class LivePlaybackPresenter : BasePresenter {
    private var view: PlaybackView? = null

    override fun attachView(view: BaseView?) {
        this.view = view as PlaybackView?
    }

    fun followAnchor(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.followAnchor(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view)).subscribe(
            object : RxCallback<String?>() {
                override fun onSuccess(s: String?) {
                    // The server's string reply is ignored; only the success path matters here.
                    view?.showPlaybackStatus("已关注主播", true)
                }
            })
    }

    fun loadPlaybackList(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.getPlaybackList(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view)).subscribe(object :
            RxCallback<List<LivePlaybackListBean>?>() {
            override fun onSuccess(playbacks: List<LivePlaybackListBean>?) {
                // A null response (no playbacks) is passed on as null; the view ignores it.
                view?.showPlaybacks(playbacks)
            }
        })
    }

    fun fetchRoomInfo(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        // Only this request passes false to NetworkTransformer; the other three use the
        // one-argument form.
        ApiClient.service.getRoomInfo(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view, false)).subscribe(
            object : RxCallback<RoomInfoEntity?>() {
                override fun onSuccess(roomInfoEntity: RoomInfoEntity?) {
                    // The entity may be null and is forwarded unchanged.
                    view?.showPlaybackRoom(roomInfoEntity)
                }
            })
    }

    fun unfollowAnchor(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.unfollowAnchor(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view)).subscribe(
            object : RxCallback<String?>() {
                override fun onSuccess(s: String?) {
                    view?.showPlaybackStatus("已取消关注主播", false)
                }
            })
    }

    override fun detachView() {}
}
