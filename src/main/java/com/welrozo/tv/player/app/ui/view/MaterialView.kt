/*
 * The material page is fed by three callbacks: a schedule list, specialist entries and specialist
 * banners. Every argument is nullable, and the banners come as an ArrayList rather than a List.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.MaterialScheduleItemEntity
import com.welrozo.tv.player.app.bean.SpecialistBean
import com.dorrivex.baselibrary.base.BaseView

interface MaterialView : BaseView {

    /**
     * 展示赛程
     */
    fun showMaterialSchedule(info: List<MaterialScheduleItemEntity>?)

    /**
     * 展示专家说
     */
    fun showSpecialists(data: List<SpecialistBean>?)

    /**
     * 展示专家页轮播
     */
    fun showSpecialistBanners(banners: ArrayList<BannerBean>?)

}
