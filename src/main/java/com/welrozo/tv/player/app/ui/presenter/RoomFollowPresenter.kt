/*
 * Drives a live room's follow state, gift sending, push-order list and room details through a
 * PushOrderView. Room details take two chained requests. fetchRoomInfo gets the basic entity, then
 * requestRoomInfo gets user fields from a second endpoint, and RoomInfoCallback copies them into
 * that same entity. Push orders are chained too: fetchBallOptions loads the option list, and only
 * a non-null list triggers loadPushOrders. attachView must run before any call.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.BallOption
import com.welrozo.tv.player.app.bean.PushOrderBean
import com.welrozo.tv.player.app.bean.RoomInfoEntity
import com.welrozo.tv.player.app.ui.view.PushOrderView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class RoomFollowPresenter : BasePresenter {
    private var view: PushOrderView? = null

    /**
     * The entity from the first request is passed through so the callback fills it in rather than
     * replacing it.
     */
    private fun requestRoomInfo(id: String, entity: RoomInfoEntity?) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.getRoomChatInfo(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view)).subscribe(
            RoomInfoCallback(
                entity,
                this
            )
        )
    }

    override fun attachView(view: BaseView?) {
        this.view = view as PushOrderView?
    }

    fun followAnchor(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.followAnchor(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view)).subscribe(
            object : RxCallback<String?>() {
                override fun onSuccess(s: String?) {
                    // The follow state comes from the fixed flag, not from the server's reply
                    // string.
                    view?.showRoomStatus("已关注主播", true)
                }
            })
    }

    /**
     * ballOption is not sent to the server; it is only handed to showPushOrders along with the
     * order list.
     */
    fun loadPushOrders(id: String, ballOption: List<String>) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.getPushOrderList(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view, true))
            .subscribe(object : RxCallback<List<PushOrderBean>?>() {
                override fun onSuccess(pushOrderBeans: List<PushOrderBean>?) {
                    // A null order list means showPushOrders is not called at all.
                    pushOrderBeans?.let {
                        view?.showPushOrders(ballOption, it)
                    }
                }
            })
    }

    fun fetchBallOptions(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.getPushOrderOption(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view, true))
            .subscribe(object : RxCallback<BallOption?>() {
                override fun onSuccess(ballOption: BallOption?) {
                    // If the response or its option list is null, no push-order request is made.
                    ballOption?.option?.let {
                        loadPushOrders(id, it)
                    }
                }
            })
    }

    fun fetchRoomInfo(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.getRoomBasicsInfo(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<RoomInfoEntity?>() {
                override fun onSuccess(roomInfoEntity: RoomInfoEntity?) {
                    this@RoomFollowPresenter.requestRoomInfo(id, roomInfoEntity)
                }
            })
    }

    override fun detachView() {
    }

    /**
     * position is used only for the view callback. For example, sendGift(5, "r1", 2) sends gift 5
     * to room r1 and on success calls onGiftSent(5, 2).
     */
    fun sendGift(giftId: Int, roomId: String, position: Int) {
        val params = HashMap<String, Any>()
        params["giftId"] = giftId
        params["roomId"] = roomId
        ApiClient.service.sendGift(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view)).subscribe(object :
            RxCallback<String?>() {
            override fun onSuccess(s: String?) {
                view?.onGiftSent(giftId, position)
            }
        })
    }


    fun reportUserSendMsg() {
        // NoOpCallback discards the reply, so nothing is shown on success.
        ApiClient.service.userSendMsg().compose(NetworkTransformer(view))
            .subscribe(NoOpCallback())
    }


    fun unfollowAnchor(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service.unfollowAnchor(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view)).subscribe(
            object : RxCallback<String?>() {
                override fun onSuccess(s: String?) {
                    view?.showRoomStatus("已取消关注主播", false)
                }
            })
    }

    // Copies the user-related fields of the response into the given room entity, then shows it.
    private class RoomInfoCallback(private val target: RoomInfoEntity?, private val presenter: RoomFollowPresenter) :
        RxCallback<RoomInfoEntity?>() {
        /**
         * Every listed field is overwritten, and each falls back to its default when the response
         * is null, so userLevel becomes 1 and follow becomes false. When target is null, nothing
         * is copied and the view receives null.
         */
        override fun onSuccess(entity: RoomInfoEntity?) {
            if (target != null) {
                target.userId = entity?.userId ?: ""
                target.userGold = entity?.userGold ?: 0
                target.userName = entity?.userName ?: ""
                target.userLevel = entity?.userLevel ?: 1
                target.huanXinUserId = entity?.huanXinUserId ?: ""
                target.follow = entity?.follow ?: false
                target.roomAdmin = entity?.roomAdmin ?: false
                target.supperAdmin = entity?.supperAdmin ?: false
            }

            // Fields not copied above keep the values from the basic-info request.
            presenter.view?.showRoomEntity(target)
        }

    }
}
