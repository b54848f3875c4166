/*
 * Supplies the withdraw and share screen. loadWithdrawDetail asks the server about withdrawal
 * using the stored user id and forwards the result, possibly null. loadShareLink makes no request;
 * it reads a cached share object from preferences and returns at once.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.ShareBean
import com.welrozo.tv.player.app.bean.WithdrawBean
import com.welrozo.tv.player.app.ui.view.WithdrawView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils
import java.util.HashMap

class SharePresenter : IBasePresenter {

    private var view: WithdrawView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as WithdrawView?
    }

    override fun detachView() {
    }

    @SuppressLint("CheckResult")
    fun loadWithdrawDetail() {
        ApiClient.service.checkWithdraw(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            // The stored user id is sent, with 0 passed as the default.
            put("userId", SpUtils.get("user_id", 0))
        })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<WithdrawBean>() {
            override fun onSuccess(t: WithdrawBean?) {
                view?.showWithdrawDetail(t)
            }
        })
    }

    /**
     * A missing entry casts to null and falls back to the default, but a stored object of another
     * type would throw ClassCastException.
     */
    @SuppressLint("CheckResult")
    fun loadShareLink() {
        // The stored share link is passed to showShareLink; the default when nothing is
        // stored is an empty string.
        view?.showShareLink((SpUtils.getObject("common_share_bean") as ShareBean?)?.shareUrl ?: "")
    }
}
