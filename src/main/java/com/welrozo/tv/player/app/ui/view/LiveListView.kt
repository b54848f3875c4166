/*
 * Receives live entries through showLiveData, where the list is declared non-null.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.LiveBean
import com.dorrivex.baselibrary.base.BaseView

interface LiveListView : BaseView {

    /**
     * 展示直播信息
     */
    fun showLiveData(data: List<LiveBean.DataListBean>)
}
