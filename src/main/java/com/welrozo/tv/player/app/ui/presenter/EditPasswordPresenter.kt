/*
 * Handles a password reset by SMS. sendSmsCode asks the server to text a code to the phone and
 * ignores the reply. resetPassword sends the phone, that code and the new password to
 * forgotPassword and calls the view on success. The presenter keeps no code or phone between the
 * calls, so the caller passes the same phone to both.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.ui.view.RetryView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import java.util.HashMap

class EditPasswordPresenter : IBasePresenter {

    private var view: RetryView? = null

    override fun attachView(view: IBaseDisplay?) {
        // The nullable cast accepts null, but any other display type throws ClassCastException.
        this.view = view as RetryView?
    }

    override fun detachView() {
    }

    @SuppressLint("CheckResult")
    fun sendSmsCode(phone: String){
        ApiClient.service.sendSms(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            // The phone is the only field. The success body is ignored, so the only effect is the
            // code sent by the server.
            put("phone", phone)
        })).compose(NetworkTransformer(view, false)).subscribe(object : RxCallback<String>() {
            override fun onSuccess(t: String?) {

            }
        })
    }

    @SuppressLint("CheckResult")
    fun resetPassword(phone: String, smsCode: String, password: String){
        ApiClient.service.forgotPassword(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            put("phone", phone)
            put("smsCode", smsCode)
            // The password is sent as given, with no length or format check here.
            put("password", password)
        })).compose(NetworkTransformer(view, true)).subscribe(object : RxCallback<String>() {
            override fun onSuccess(t: String?) {
                // A successful reset calls onPasswordChanged on the view.
                view?.onPasswordChanged()
            }
        })
    }
}
