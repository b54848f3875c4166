/*
 * Runs the phone login flows against ApiClient.service() and reports to the attached ContentView.
 * Both login methods store the returned token through UserSession before fetchUserInfo runs, so
 * the user request always comes after the token is saved. fetchUserInfo then either asks the view
 * for a nickname, or records the user with the phone and reports success. sendVerifyCode only
 * requests the SMS and tells the view nothing on success.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.view.ContentView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.welrozo.tv.player.app.utils.UserSession
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils

import java.util.HashMap

/**
 * Login by password or SMS code: the token is saved, then the user is loaded. A user without a
 * nickname goes on to set one (onNickNameMissing); the others are logged in (onLoginSuccess).
 */
class LoginPresenter : BasePresenter {
    private var view: ContentView? = null

    override fun attachView(baseView: BaseView?) {
        // The cast is to a non-null ContentView, so attaching null or another view type throws
        // here.
        view = baseView as ContentView
    }

    fun sendVerifyCode(phone: String) {
        val params = HashMap<String, Any>()
        params.put("phone", phone)
        // The SMS response body is not used, and the view is not called on success.
        ApiClient.service().sendSms(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(bean: String?) {}
            })
    }

    fun loginByPassword(phone: String, password: String) {
        val params = HashMap<String, Any>()
        params.put("phone", phone)
        params.put("password", password)
        ApiClient.service().loginByAccount(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, true))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(result: String?) {
                    // The success string of the login call is the token. It is saved before the
                    // user info is requested.
                    UserSession.saveToken(result)
                    fetchUserInfo(phone)
                }
            })
    }

    fun loginByCode(phone: String, nickName: String, smsCode: String, userAvatar: String) {
        val params = HashMap<String, Any>()
        // channelId comes from SpUtils and is 0 when none is stored. The nickname and avatar are
        // sent along with the code.
        params.put("channelId", SpUtils.get("channel_id", 0))
        params.put("nickName", nickName)
        params.put("smsCode", smsCode)
        params.put("phone", phone)
        params.put("userAvatar", userAvatar)
        ApiClient.service().loginBySms(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, true))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(result: String?) {
                    UserSession.saveToken(result)
                    fetchUserInfo(phone)
                }
            })
    }

    private fun fetchUserInfo(phone: String) {
        ApiClient.service().userInfo()
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<LiveUserBean>() {
                override fun onSuccess(bean: LiveUserBean?) {
                    // A null bean, or a null or empty userName, counts as a missing nickname. A
                    // name made only of spaces counts as present.
                    if (bean?.userName.isNullOrEmpty()) {
                        view?.onNickNameMissing()
                    } else {
                        // Only this branch logs the session in. In the nickname branch the token
                        // stays saved, but loginWithPhone is not called.
                        UserSession.loginWithPhone(bean, phone)
                        view?.onLoginSuccess()
                    }
                }
            })
    }

    override fun detachView() {
    }
}
