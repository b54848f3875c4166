/*
 * Handles code redemption, coin exchange, the promotion count and a share-code login for a
 * ResultView, each as one request built from values in SpUtils. Every request carries the stored
 * user_id except the login, which sends the stored channel and share code instead. exchangeCode,
 * exchangeCoins and loadCount report to the view. loadShareUserInfo only caches the returned user
 * and broadcasts LoginEvent through UserInfoCallback. Unlike in ExchangePresenter, a redeemed code
 * here does not trigger a fresh login.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.UserBean
import com.welrozo.tv.player.app.event.LoginEvent
import com.welrozo.tv.player.app.ui.view.ResultView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils
import org.greenrobot.eventbus.EventBus

class WalletPresenter : IBasePresenter {

    private var view: ResultView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as ResultView?
    }

    override fun detachView() {
    }


    fun exchangeCode(code: String) {
        val params = HashMap<String, Any?>()
        // 0 is sent when no user id has been stored.
        params["userId"] = SpUtils.getData("user_id", 0)
        params["exchangeCode"] = code
        params.let {
            val body = RequestBodyUtils.encoder.encode(params)
            ApiClient.service.exchangeCode(body)
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<Boolean>() {
                    override fun onSuccess(data: Boolean?) {
                        // onCodeExchanged is called on the success path, whatever Boolean the server
                        // returned.
                        view?.onCodeExchanged()
                    }
                })
        }

    }

    fun exchangeCoins() {
        val params = HashMap<String, Any?>().apply {
            put("userId", SpUtils.getData("user_id", 0))
        }

        ApiClient.service.exchange(RequestBodyUtils.encoder.encode(params))
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<Boolean>() {
                    override fun onSuccess(data: Boolean?) {
                        // A null result is forwarded as null for the view to handle.
                        view?.showBooleanResult(data)
                    }
                })
    }

    fun loadCount() {
        val params = HashMap<String, Any?>().apply {
            put("userId", SpUtils.getData("user_id", 0))
        }

        ApiClient.service.myPromote(RequestBodyUtils.encoder.encode(params))
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<Int>() {
                    override fun onSuccess(data: Int?) {
                        // The count is passed on as returned, null included.
                        view?.showIntegerResult(data)
                    }
                })
    }

    fun loadShareUserInfo() {
        val params = HashMap<String, Any?>().apply {
            put("channel", SpUtils.getData("channel_id", 0))
            put("code", SpUtils.getData("share_code", ""))
        }
        ApiClient.service.login(RequestBodyUtils.encoder.encode(params))
                .compose(NetworkTransformer(view))
                .subscribe(UserInfoCallback())
    }

    private class UserInfoCallback : RxCallback<UserBean>() {
        override fun onSuccess(data: UserBean?) {
            // A null body returns early, leaving the cached user and id unchanged and posting no
            // event.
            val user = data ?: return
            SpUtils.putObject("user_bean", user)
            // Both values are saved before LoginEvent is posted, so subscribers that read SpUtils
            // see the new user.
            SpUtils.putData("user_id", user.id)
            EventBus.getDefault().post(LoginEvent())
        }
    }
}
