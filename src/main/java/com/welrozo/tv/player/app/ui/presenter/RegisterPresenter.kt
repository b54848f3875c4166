/*
 * Sends SMS codes, resets passwords and registers accounts without logging in, keeping one
 * attached view in two forms. display holds whatever was attached and serves sendSmsCode and
 * register. view holds it only when it is a RefreshDoneView and serves resetPassword. With any
 * other view type, resetPassword passes null to NetworkTransformer and onPasswordReset is never
 * reached.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.ui.view.OnlineView
import com.welrozo.tv.player.app.ui.view.RefreshDoneView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class RegisterPresenter : IBasePresenter {

    private var view: RefreshDoneView? = null
    private var display: IBaseDisplay? = null

    @SuppressLint("CheckResult")
    fun sendSmsCode(phone: String) {
        val hash = HashMap<String, Any?>()
        hash["phone"] = phone
        ApiClient.instance.apiService().sendSms(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(display, false))
                .subscribe(object : RxCallback<String>() {
                    // A sent code gets no view callback; only NetworkTransformer sees display.
                    override fun onSuccess(t: String?) {
                    }
                })
    }


    /**
     * 忘记密码
     */
    @SuppressLint("CheckResult")
    fun resetPassword(phone: String, smsCode: String, password: String) {
        val hash = HashMap<String, Any?>()
        hash["phone"] = phone
        hash["smsCode"] = smsCode
        hash["password"] = password
        // Unlike sendSmsCode, this request and register give NetworkTransformer true as its second
        // argument.
        ApiClient.instance.apiService().forgotPassword(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(view, true))
                .subscribe(object : RxCallback<String>() {
                    override fun onSuccess(t: String?) {
                        view?.onPasswordReset()
                    }
                })
    }


    /**
     * 注册（不登录），成功后 OnlineView.onRegistered
     */
    @SuppressLint("CheckResult")
    fun register(phone: String, nickName: String, smsCode: String, password: String, recommendCode: String) {
        val hash = HashMap<String, Any?>()
        hash["phone"] = phone
        hash["nickName"] = nickName
        hash["smsCode"] = smsCode
        hash["password"] = password
        hash["recommendCode"] = recommendCode
        // All five values go into the body as given, with no checks, recommendCode included.
        ApiClient.instance.apiService().onlyRegister(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(display, true))
                .subscribe(object : RxCallback<String>() {
                    // onRegistered is called only when the attached view also implements
                    // OnlineView; otherwise success passes with no callback.
                    override fun onSuccess(t: String?) {
                        (display as? OnlineView)?.onRegistered()
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        // The safe cast leaves this.view null for a view of another type instead of throwing,
        // while display still keeps that view.
        display = view
        this.view = view as? com.welrozo.tv.player.app.ui.view.RefreshDoneView
    }

    override fun detachView() {
    }
}
