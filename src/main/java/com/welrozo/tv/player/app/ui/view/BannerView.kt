package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.BannerBean
import com.dorrivex.baselibrary.base.BaseView

/**
 * View of the splash: its banner, the end of the startup requests and the Umeng close scale.
 */
interface BannerView : BaseView {

    /**
     * 展示轮播
     */
    fun showBanner(banner: BannerBean)

    /**
     * 启动请求完成
     */
    fun onStartupLoaded()

    /**
     * 友盟统计关闭比例
     */
    fun applyUmengCloseScale(percent: Int)
}
