/*
 * Submits a withdrawal for the stored user id with the given amount and card details, then shows
 * the server's message and notifies an attached WithdrawInfoContact.Display. The view saved by
 * attachView goes to NetworkTransformer and is called back on success, so it must be attached
 * before submitWithdraw.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.WithdrawInfoBean
import com.welrozo.tv.player.app.ui.contact.WithdrawInfoContact
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class WithdrawApplyPresenter : IBasePresenter {

    private var view: WithdrawInfoContact.Display? = null

    /**
     * 提现申请
     */
    @SuppressLint("CheckResult")
    fun submitWithdraw(amount: Int, bankName: String, cardName: String, cardNo: String) {
        val hash = HashMap<String, Any?>()
        // The user id is read from SpUtils under user_id with 0 as the default; amount is sent as
        // the Int passed in.
        hash["userId"] = SpUtils.getData("user_id", 0)
        hash["amount"] = amount
        hash["bankName"] = bankName
        hash["cardName"] = cardName
        hash["cardNo"] = cardNo

        ApiClient.instance.apiService().withdraw(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<WithdrawInfoBean>() {
                    override fun onSuccess(t: WithdrawInfoBean?) {
                        // The toast is handed t?.msg, which is null when the body is null.
                        com.dorrivex.baselibrary.utils.ToastUtil.show(t?.msg)
                        // onWithdrawSubmitted is called after every successful submit, whatever the body
                        // holds.
                        view?.onWithdrawSubmitted()
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as WithdrawInfoContact.Display
    }

    override fun detachView() {

    }
}
