/*
 * Asks checkWithdraw for the stored user's data and passes the whole WithdrawBean, possibly null,
 * to an attached WithdrawContact.Display. The view from attachView is given to NetworkTransformer
 * and also receives the result, so it must be attached before loadWithdraw.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.WithdrawBean
import com.welrozo.tv.player.app.ui.contact.WithdrawContact
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class WithdrawPresenter : IBasePresenter {

    private var view: WithdrawContact.Display? = null

    @SuppressLint("CheckResult")
    fun loadWithdraw() {
        val hash = HashMap<String, Any?>()
        // Only the user id is sent, read from SpUtils with 0 as the default.
        hash["userId"] = SpUtils.getData("user_id", 0)

        ApiClient.instance.apiService().checkWithdraw(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<WithdrawBean>() {
                    override fun onSuccess(t: WithdrawBean?) {
                        view?.showWithdrawRecord(t)
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        // The non-null cast throws on null or on any other view type.
        this.view = view as WithdrawContact.Display
    }

    override fun detachView() {

    }
}
