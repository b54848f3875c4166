/*
 * Saves profile edits and then refreshes the session. editNickName posts the nickname, sex and
 * birthday. Only when that succeeds does loadUserInfo fetch the user info, pass it to
 * UserSession.login and call the view's onSuccess. The view is the only state, and detachView
 * leaves it set.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.view.SuccessCallbackView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.welrozo.tv.player.app.utils.UserSession
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import java.util.HashMap

class EditNickNamePresenter: IBasePresenter {

    private var view: SuccessCallbackView? = null
    override fun attachView(view: IBaseDisplay?) {
        this.view = view as SuccessCallbackView?
    }

    override fun detachView() {

    }

    @SuppressLint("CheckResult")
    fun editNickName(nickName: String, sex: Int, birthday: String){
        ApiClient.service.editUserInfo(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            // The description is always sent empty because the method takes no value for it.
            put("description", "")
            put("nickName", nickName)
            put("sex", sex)
            put("birthday", birthday)
        })).compose(NetworkTransformer(view, false)).subscribe(object : RxCallback<String>() {
            override fun onSuccess(t: String?) {
                // Chaining the refresh after the edit means the session holds the server's values
                // before the view is told.
                loadUserInfo()
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun loadUserInfo(){
        ApiClient.service.userInfo().compose(NetworkTransformer(view)).subscribe(object : RxCallback<LiveUserBean>() {
            override fun onSuccess(t: LiveUserBean?) {
                // The session is updated before onSuccess, so a view reading UserSession in its
                // callback sees the new data.
                UserSession.login(t)
                view?.onSuccess()
            }
        })
    }
}
