/*
 * Redeems an exchange code for the stored user, then logs in again to refresh the cached user
 * before telling the ErrorView that the code was accepted. exchangeCode sends the redeem request
 * and, on success, calls loadUserInfo. loadUserInfo posts the login with the stored channel and
 * share code, caches the returned UserBean and its id in SpUtils, and broadcasts LoginEvent. The
 * view hears of success only after both requests succeed.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.UserBean
import com.welrozo.tv.player.app.event.LoginEvent
import com.welrozo.tv.player.app.ui.view.ErrorView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils
import org.greenrobot.eventbus.EventBus

class ExchangePresenter : IBasePresenter {

    private var view: ErrorView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as ErrorView?
    }

    override fun detachView() {
    }

    fun exchangeCode(code: String) {
        val params = HashMap<String, Any?>()
        // If no user id has been stored, the default 0 is sent.
        params["userId"] = SpUtils.getData("user_id", 0)
        params["exchangeCode"] = code
        params.let {
            val body = RequestBodyUtils.encoder.encode(params)
            ApiClient.service.exchangeCode(body)
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<Boolean>() {
                    override fun onSuccess(data: Boolean?) {
                        // The Boolean in the response is not checked, so any success moves on to
                        // the reload.
                        loadUserInfo()
                    }
                })
        }

    }

    fun loadUserInfo() {
        val params = HashMap<String, Any?>().apply {
            put("channel", SpUtils.getData("channel_id", 0))
            put("code", SpUtils.getData("share_code", ""))
        }
        ApiClient.service.login(RequestBodyUtils.encoder.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<UserBean>() {
                override fun onSuccess(data: UserBean?) {
                    // A null body returns early, so nothing is cached, no event is posted and
                    // onCodeExchanged is not called.
                    val user = data ?: return
                    SpUtils.putObject("user_bean", user)
                    SpUtils.putData("user_id", user.id)
                    EventBus.getDefault().post(LoginEvent())

                    view?.onCodeExchanged()
                }
            })
    }
}
