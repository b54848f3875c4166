/*
 * Loads three independent sets of live-room data and passes each result to a LiveRoomView:
 * banners, gifts, and user details for a list of ids. Each method builds its own request and
 * subscribes once, and none depends on another, so they can run in any order once attachView has
 * stored the view. All three pass false as the second NetworkTransformer argument.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.GiftBean
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.view.LiveRoomView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class BannerGiftPresenter : BasePresenter {
    private var view: LiveRoomView? = null

    override fun attachView(view: BaseView?) {
        // A null view is stored as null; a BaseView that is not a LiveRoomView throws
        // ClassCastException here.
        this.view = view as LiveRoomView?
    }

    fun loadBanners() {
        val params = HashMap<String, Any>()
        // adType is fixed at 9, so this method can only request that one banner type.
        params["adType"] = 9
        ApiClient.service.getBanners(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view, false)).subscribe(object :
            RxCallback<ArrayList<BannerBean>?>() {
            override fun onSuccess(bannerBeans: ArrayList<BannerBean>?) {
                // The unchecked cast only makes the element type nullable; the list itself must
                // still be an ArrayList.
                view?.showBanners(bannerBeans as ArrayList<BannerBean?>?)
            }
        })
    }

    fun loadGifts() {
        ApiClient.service.getGiftList().compose(NetworkTransformer(view, false)).subscribe(object :
            RxCallback<List<GiftBean>?>() {
            override fun onSuccess(giftBeans: List<GiftBean>?) {
                // The cast needs the deserialized list to be an ArrayList; a null response is
                // passed on as null, another List type throws ClassCastException.
                view?.showGifts(giftBeans as ArrayList<GiftBean>?)
            }
        })
    }

    fun loadLiveUsers(list: ArrayList<String>) {
        val params = HashMap<String, Any>()
        // The whole id list is sent under one key, and an empty list is sent as it is.
        params["userIds"] = list
        ApiClient.service.getUserInfoList(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, false)).subscribe(object : RxCallback<List<LiveUserBean>?>() {
                override fun onSuccess(liveUserBeans: List<LiveUserBean>?) {
                    // Same cast requirement as loadGifts: a null response is passed on as null.
                    view?.showLiveUsers(liveUserBeans as ArrayList<LiveUserBean?>?)
                }
            })
    }

    override fun detachView() {}
}
