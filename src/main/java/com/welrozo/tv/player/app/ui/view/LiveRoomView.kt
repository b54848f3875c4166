/*
 * A live room gets users, banners and gifts through three callbacks, each taking a nullable
 * ArrayList. The user and banner lists may also hold null elements.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.GiftBean
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.dorrivex.baselibrary.base.BaseView

interface LiveRoomView : BaseView {

    /**
     * 展示直播用户
     */
    fun showLiveUsers(users: ArrayList<LiveUserBean?>?)

    /**
     * 展示轮播
     */
    fun showBanners(banners: ArrayList<BannerBean?>?)

    /**
     * 展示礼物
     */
    fun showGifts(gifts: ArrayList<GiftBean>?)
}
