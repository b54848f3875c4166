package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.LiveBean
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for match content, with match infos, live rows and a match reserve result.
 */
interface MatchContentView : BaseView {

    /**
     * 展示赛事
     */
    fun showMatchInfoList(infos: List<MatchContentBean.MatchListsBean.MatchInfosBean>?)

    /**
     * 展示直播列表
     */
    fun showLiveList(infos: List<LiveBean.DataListBean>?)

    /**
     * 展示直播消息
     */
    fun showLiveStatus(id: String, subscribe: Boolean)
}
