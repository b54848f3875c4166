/*
 * Loads the signed-in user from ApiClient.service, stores the result in UserSession, and then
 * notifies the attached MineView.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.view.MineView
import com.welrozo.tv.player.app.utils.UserSession
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * Presenter of the Mine tab: reloads the signed-in user into the session, then tells the view.
 */
class MinePresenter : IBasePresenter {

    private var view: MineView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as MineView?
    }

    override fun detachView() {
    }

    fun loadUserInfo() {
        ApiClient.service.userInfo()
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<LiveUserBean>() {
                override fun onSuccess(data: LiveUserBean?) {
                    // UserSession.login is called even when data is null. The view is notified
                    // only after the session holds the result.
                    UserSession.login(data)
                    view?.onUserInfoLoaded()
                }
            })
    }
}
