package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.BannerBean
import com.dorrivex.baselibrary.base.BaseView

/**
 * View for a banner, which can be shown, hidden or moved to a given index.
 */
interface BannerView : BaseView {

    /**
     * 展示轮播
     */
    fun showBanner(banner: BannerBean)

    /**
     * 隐藏轮播
     */
    fun hideBanner()

    /**
     * 展示轮播位置
     */
    fun showBannerIndex(index: Int)
}
