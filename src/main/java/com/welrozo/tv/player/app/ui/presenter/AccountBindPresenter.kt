/*
 * Handles the first step of changing the bound phone. sendBindSms asks the server to text a code
 * to the given number, and verifyBindSms submits the code the user entered, calling
 * onSmsCodeVerified on the attached RefreshView when the server accepts it. Both requests pass the
 * view from attachView into NetworkTransformer.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.util.Log
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.ui.view.RefreshView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

import java.util.HashMap

class AccountBindPresenter : BasePresenter {
    private var view: RefreshView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView as RefreshView
    }

    fun sendBindSms(phone:String){
        Log.e("sms", "smsAccountBind");
        val params = HashMap<String, Any>()
        params.put("phone", phone)
        ApiClient.service().sendSms(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, false))
            .subscribe(SendBindSmsCallback())
    }

    /**
     * Only the code is sent; the request body does not name the phone it belongs to.
     */
    fun verifyBindSms(smsCode:String){
        val params = HashMap<String, Any>()
        params.put("smsCode", smsCode)
        ApiClient.service().updatePhoneSt(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<String>(){
                override fun onSuccess(result: String?) {
                    view?.onSmsCodeVerified()
                }
            })
    }

    override fun detachView() {
    }

    private class SendBindSmsCallback : RxCallback<String>() {
        override fun onSuccess(bean: String?) {}
    }
}
