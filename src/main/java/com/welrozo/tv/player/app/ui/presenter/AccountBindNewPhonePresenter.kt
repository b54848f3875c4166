/*
 * Drives a phone rebinding flow against the API. bindNewPhone submits the new number with its SMS
 * code and, on success, chains into registerAccount, which logs in by SMS with the same pair and
 * stores the returned token. fetchUserInfo then loads the profile, and BindSuccessCallback records
 * the login with the phone as user name and tells the LoadingView the phone is bound. Every
 * request passes the view saved by attachView into NetworkTransformer, so attachView must run
 * before any call.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.util.Log
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.view.LoadingView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.welrozo.tv.player.app.utils.UserSession
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils

import java.util.HashMap

class AccountBindNewPhonePresenter : BasePresenter {
    /**
     * Set only by attachView, where the non-null cast throws if the argument is null or not a
     * LoadingView.
     */
    private var view: LoadingView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView as LoadingView
    }

    fun bindNewPhone(smsCode:String, phone:String){
        val params = HashMap<String, Any>()
        params.put("smsCode", smsCode)
        params.put("phone", phone)
        ApiClient.service().updatePhoneByApp(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<String>(){
                override fun onSuccess(result: String?) {
                    // Reuses the same phone and code for the SMS login; the arguments are
                    // reordered to match registerAccount's parameter order.
                    registerAccount(phone, smsCode,)
                }
            })
    }

    fun sendSmsCode(phone:String){
        Log.e("sms", "smsAccount");
        val params = HashMap<String, Any>()
        params.put("phone", phone)
        ApiClient.service().sendSms(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<String>(){
                override fun onSuccess(bean: String?) {}
            })
    }

    fun registerAccount(phone:String, smsCode:String){
        val params = HashMap<String, Any>()
        // Falls back to 0 when no channel id has been stored.
        params.put("channelId", SpUtils.get("channel_id", 0))
        params.put("nickName", "")
        params.put("smsCode", smsCode)
        params.put("phone", phone)
        params.put("userAvatar", "")
        ApiClient.service().loginBySms(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<String>(){
                override fun onSuccess(result: String?) {
                    // The token is stored before fetchUserInfo starts, so it is already saved when
                    // the parameterless profile request is made.
                    UserSession.saveToken(result)
                    fetchUserInfo(phone)
                }
            })
    }

    private fun fetchUserInfo(userName:String) {
        ApiClient.service().userInfo()
            .compose(NetworkTransformer(view))
            .subscribe(BindSuccessCallback(userName, this))
    }

    override fun detachView() {
    }

    /**
     * Carries the phone number so it can be passed as the user name once the profile arrives, and
     * reaches the presenter's private view through the outer reference.
     */
    private class BindSuccessCallback(val userName: String, private val presenter: AccountBindNewPhonePresenter) : RxCallback<LiveUserBean>() {
        override fun onSuccess(bean: LiveUserBean?) {
            UserSession.loginWithPhone(bean, userName)
            presenter.view?.onPhoneBound()
        }
    }
}
