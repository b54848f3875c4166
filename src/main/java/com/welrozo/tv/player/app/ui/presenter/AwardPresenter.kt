/*
 * Requests one page of the user's prize records and hands its data list to an AwardView.
 * attachView must run first, because it stores the view, and each callback reads that view through
 * a null-safe call, so a result that arrives with no view attached is dropped.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.AwardEntity
import com.welrozo.tv.player.app.ui.view.AwardView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class AwardPresenter : BasePresenter {
    private var view: AwardView? = null

    override fun attachView(view: BaseView?) {
        this.view = view as AwardView?
    }

    fun loadAwardPage(page: Int) {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        // Page size is fixed at 10, so only pageNum changes between calls.
        params["pageSize"] = 10
        ApiClient.service.myPrizeRecordList(RequestBodyUtils.encode(params)).compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<AwardEntity?>() {
                override fun onSuccess(awardEntity: AwardEntity?) {
                    view?.showAwards(awardEntity?.dataList)
                }
            })
    }

    override fun detachView() {
    }
}
