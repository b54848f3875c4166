/*
 * Loads the stored user's withdrawal records as a plain list and shows them on an attached
 * WithdrawRecordContact.Display. No paging fields are sent, so the whole list arrives in one
 * response. The view stored by attachView is given to NetworkTransformer and receives the list, so
 * attach it first.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.WithdrawListBean
import com.welrozo.tv.player.app.ui.contact.WithdrawRecordContact
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class WithdrawRecordPresenter : IBasePresenter {

    private var view: WithdrawRecordContact.Display? = null

    /**
     * 提现申请记录
     */
    @SuppressLint("CheckResult")
    fun loadWithdrawRecords() {
        val hash = HashMap<String, Any?>()
        // user_id is read from SpUtils with 0 as the default and is the only field in the body.
        hash["userId"] = SpUtils.getData("user_id", 0)

        ApiClient.instance.apiService().withdrawList(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<List<WithdrawListBean>>() {
                    override fun onSuccess(t: List<WithdrawListBean>?) {
                        view?.showWithdrawList(t)
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as WithdrawRecordContact.Display
    }

    override fun detachView() {

    }
}
