/*
 * Requests the experts tab's data from ApiClient.service and hands each result to the attached
 * MaterialView. Each method builds a request body with RequestBodyUtils.encode from a small map
 * and passes it through NetworkTransformer together with the view. On success it forwards the data
 * to one view method. attachView must come first; after detachView, callbacks still run but reach
 * no view.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.MaterialScheduleEntity
import com.welrozo.tv.player.app.bean.SpecialistBean
import com.welrozo.tv.player.app.ui.view.MaterialView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * Presenter of the experts tab: the expert list by filter (1 名家, 2 胜率, 3 连红), the tab's banners and
 * the focus schedule preview.
 */
class HaveMaterialPresenter : IBasePresenter {

    /**
     * Set by attachView. The cast there throws ClassCastException for a non-null display that is
     * not a MaterialView, while null simply clears it.
     */
    private var view: MaterialView? = null

    fun getSpecialistList(type: Int) {
        // type is sent unchanged as the filter of the expert list.
        ApiClient.service.featuredExpertsList(RequestBodyUtils.encode(hashMapOf("type" to type)))
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<MutableList<SpecialistBean>>() {
                override fun onSuccess(data: MutableList<SpecialistBean>?) {
                    view?.showSpecialists(data)
                }
            })
    }

    /** The experts tab's banners are adType 3. */
    fun getBannerList() {
        ApiClient.service.getBanners(RequestBodyUtils.encode(hashMapOf("adType" to 3)))
            .compose(NetworkTransformer(view, false, false))
            .subscribe(object : RxCallback<ArrayList<BannerBean>>() {
                override fun onSuccess(data: ArrayList<BannerBean>?) {
                    view?.showSpecialistBanners(data)
                }
            })
    }

    /**
     * pageNum and pageSize are forwarded unchanged, so the caller tracks paging.
     */
    fun getScheduleList(pageNum: Int, pageSize: Int) {
        ApiClient.service.getFocusScheduleList(RequestBodyUtils.encode(hashMapOf("pageNum" to pageNum, "pageSize" to pageSize)))
            .compose(NetworkTransformer(view, false, false))
            .subscribe(object : RxCallback<MaterialScheduleEntity>() {
                override fun onSuccess(data: MaterialScheduleEntity?) {
                    // Only dataList of the schedule page goes to the view. A null response passes
                    // null.
                    view?.showMaterialSchedule(data?.dataList)
                }
            })
    }

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as MaterialView?
    }

    override fun detachView() {
        view = null
    }
}
