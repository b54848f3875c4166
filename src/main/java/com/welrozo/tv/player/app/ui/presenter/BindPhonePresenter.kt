/*
 * Drives phone binding in two steps. requestVerifyCode starts a 60-second countdown on the view
 * and sends the number with the stored user id to registerMobile. submitVerifyCode sends the code
 * the user typed, and only after that succeeds does loginWithShareCode run. It logs in with the
 * stored channel and share code, saves the returned user, posts LoginEvent and calls onPhoneBound.
 * startTimer and detachView share countDownTimer, and the view must be attached before any request
 * so callbacks have somewhere to go.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.UserBean
import com.welrozo.tv.player.app.event.LoginEvent
import com.welrozo.tv.player.app.ui.view.CountdownView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class BindPhonePresenter: IBasePresenter {
    /**
     * Anyone can read the view, but it can only be set through attachView.
     */
    var view: CountdownView? = null
        private set

    /**
     * There is at most one live timer. startTimer replaces it and detachView cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun attachView(view: IBaseDisplay?) {
        // The nullable cast lets null through, but a display that is not a CountdownView throws
        // ClassCastException.
        this.view = view as CountdownView?
    }

    override fun detachView() {
        // Cancelling stops further ticks and the finish callback, but the view reference itself
        // stays set.
        countDownTimer?.cancel()
    }

    @SuppressLint("CheckResult")
    fun requestVerifyCode(phoneNumber: String){
        // The countdown starts before the request is made and does not depend on its result.
        startTimer()
        registerPhone(phoneNumber)
    }

    @SuppressLint("CheckResult")
    fun submitVerifyCode(verifyCode: String){
        ApiClient.service.verifyMobile(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            put("verifyCode", verifyCode)
            // The user id comes from stored preferences, with 0 passed as the default.
            put("userId", SpUtils.get("user_id", 0))
        })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<String>() {
            override fun onSuccess(t: String?) {
                // Login happens only after verification succeeds, so the stored user changes only
                // for a verified code.
                loginWithShareCode()
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun registerPhone(phoneNumber: String){
        ApiClient.service.registerMobile(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            put("mobileNo", phoneNumber)
            put("userId", SpUtils.get("user_id", 0))
        })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<String>() {
            override fun onSuccess(t: String?) {

            }
        })
    }

    private fun startTimer() {
        // Sixty seconds with a tick every second; for example 42500 ms left shows as 42 after
        // integer division. A running countdown is cancelled before the new one starts.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view?.run {
                    updateCountdown(millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                // Inside run the view is the innermost receiver, so onFinish() here calls the
                // view's onFinish rather than this timer's own onFinish, which would recurse.
                view?.run {
                    onFinish()
                }
            }
        }
        countDownTimer?.start()
    }

    @SuppressLint("CheckResult")
    private fun loginWithShareCode(){
        ApiClient.service.login(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            put("channel", SpUtils.get("channel_id", 0))
            put("code", SpUtils.get("share_code", ""))
        })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<UserBean>() {
            override fun onSuccess(t: UserBean?) {
                // The new id overwrites the user_id that registerPhone and submitVerifyCode read,
                // so later requests use the logged-in user.
                SpUtils.putObject("user_bean", t)
                SpUtils.put("user_id", t?.id)
                // The event is posted before onPhoneBound, so subscribers are told of the login
                // before the view reacts.
                EventBus.getDefault().post(LoginEvent())
                view?.onPhoneBound()
            }
        })
    }
}
