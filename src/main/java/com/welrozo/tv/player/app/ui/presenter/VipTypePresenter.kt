/*
 * Loads VIP name tags and VIP types for a VipPayView through two independent calls. Both callbacks
 * cast the returned List to a non-null ArrayList, so they depend on the response being a non-null
 * ArrayList.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.PayVipTypeBean
import com.welrozo.tv.player.app.ui.view.VipPayView
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class VipTypePresenter : BasePresenter {
    private var view: VipPayView? = null

    override fun attachView(pview: BaseView?) {
        // Null is stored as null; any other BaseView type fails the cast.
        view = pview as VipPayView?
    }

    fun loadTagList() {
        // The tag list comes from the rechargeRecord endpoint, and its strings go to showVipNames.
        ApiClient.service.rechargeRecord().compose(NetworkTransformer(view)).subscribe(object :
            RxCallback<List<String>?>() {
            override fun onSuccess(strings: List<String>?) {
                view?.showVipNames(strings as ArrayList<String>)
            }
        })
    }

    fun loadVipTypes() {
        ApiClient.service.listVipLevel2().compose(NetworkTransformer(view)).subscribe(object :
            RxCallback<List<PayVipTypeBean>?>() {
            override fun onSuccess(payVipTypeBeans: List<PayVipTypeBean>?) {
                view?.showVipTypes(payVipTypeBeans as ArrayList<PayVipTypeBean>)
            }
        })
    }

    override fun detachView() {}
}
