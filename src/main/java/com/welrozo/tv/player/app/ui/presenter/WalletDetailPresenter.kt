/*
 * Loads one page of entries from getRechargeFlow for the user id held in SpUtils and hands the
 * page's dataList to an attached WalletDetailContact.Display. The user id is not taken from the
 * caller. The stored view is both given to NetworkTransformer and used for the result.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.WalletDetailBean
import com.welrozo.tv.player.app.ui.contact.WalletDetailContact
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.utils.SpUtils

class WalletDetailPresenter : IBasePresenter {

    private var view: WalletDetailContact.Display? = null

    /**
     * 加载钱包明细
     */
    @SuppressLint("CheckResult")
    fun loadWalletDetail(pager: Int) {
        val hash = HashMap<String, Any?>()
        // This body uses pageNo rather than pageNum. user_id is read with 0 as the default, and
        // the page size is fixed at 10.
        hash["userId"] = SpUtils.getData("user_id", 0)
        hash["pageNo"] = pager
        hash["pageSize"] = 10

        ApiClient.instance.apiService().getRechargeFlow(RequestBodyUtils.encoder.encode(hash))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<WalletDetailBean>() {
                    override fun onSuccess(t: WalletDetailBean?) {
                        view?.showWalletDetails(t?.dataList)
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as WalletDetailContact.Display
    }

    override fun detachView() {

    }
}
