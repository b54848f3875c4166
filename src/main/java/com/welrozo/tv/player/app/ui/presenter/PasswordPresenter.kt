/*
 * Sets the user's login password by posting it under the pwd key with userSetLoginPwd. Once the
 * server accepts it, onPasswordSet is called on the attached EmptyView; this class gives the view
 * no callback on failure.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.ui.view.EmptyView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

import java.util.HashMap

class PasswordPresenter : BasePresenter {

    private var view: EmptyView? = null

    override fun attachView(baseView: BaseView?) {
        // The cast is nullable, so attaching null is allowed and later view calls become no-ops.
        view = baseView as EmptyView?
    }

    fun submitPassword(password: String) {
        val params = HashMap<String, Any>()
        params["pwd"] = password

        ApiClient.service().userSetLoginPwd(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(response: String?) {
                    view?.onPasswordSet()
                }
            })
    }

    override fun detachView() {
    }
}
