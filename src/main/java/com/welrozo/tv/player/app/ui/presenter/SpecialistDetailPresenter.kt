/*
 * Backs an expert detail screen. loadDetail fetches the expert by id and forwards the result,
 * possibly null. focus and cancelFocus post the same one-field body to the follow and unfollow
 * endpoints and report success through onFollowed or onUnfollowed. The presenter keeps no follow
 * state, so the view must know which state is current and which method to call.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.SpecialistDetailEntity
import com.welrozo.tv.player.app.ui.view.SpecialistDetailView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import java.util.HashMap

class SpecialistDetailPresenter : IBasePresenter {

    private var view: SpecialistDetailView? = null

    override fun attachView(view: IBaseDisplay?) {
        // The cast is to the non-null type, so attaching null throws.
        this.view = view as SpecialistDetailView
    }

    override fun detachView() {

    }

    @SuppressLint("CheckResult")
    fun loadDetail(id: String){
        ApiClient.service.getExpertInfo(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            put("id", id)
        })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<SpecialistDetailEntity>() {
            override fun onSuccess(t: SpecialistDetailEntity?) {
                // A null result is still passed on, so showSpecialistDetail must handle null.
                view?.showSpecialistDetail(t)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun focus(id: String) {
        ApiClient.service.focusExpert(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            put("id", id)
        })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<Any>(){
            override fun onSuccess(t: Any?) {
                // A successful follow calls onFollowed on the view.
                view?.onFollowed()
            }
        })
    }

    @SuppressLint("CheckResult")
    fun cancelFocus(id: String) {
        // The request body is identical to focus; only the endpoint and the view callback differ.
        ApiClient.service.cancelFocusExpert(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            put("id", id)
        })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<Any>(){
            override fun onSuccess(t: Any?) {
                // A successful unfollow calls onUnfollowed on the view, the opposite of focus.
                view?.onUnfollowed()
            }
        })
    }
}
