/*
 * Loads one getRedDetail entry by numeric id, and adds or removes an entry from the collection by
 * string id, reporting each result to an attached MaterialDetailContact.Display. All three
 * requests encode a single-field id map, pass the stored view to NetworkTransformer and call
 * exactly one view method on success. attachView has to run first, because the view is read when
 * each request is built and again in its callback.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.RedDetailEntity
import com.welrozo.tv.player.app.ui.contact.MaterialDetailContact
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class MaterialDetailPresenter : IBasePresenter {

    private var view: MaterialDetailContact.Display? = null


    /**
     * 红单详情
     */
    @SuppressLint("CheckResult")
    fun loadMaterialDetail(id: Int) {
        // Here the id is an Int, while collectMaterial and removeMaterial take it as a String; the
        // encoded body keeps whichever type was given.
        val hash = HashMap<String, Any?>()
        hash["id"] = id

        ApiClient.instance.apiService().getRedDetail(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<RedDetailEntity>() {
                    override fun onSuccess(t: RedDetailEntity?) {
                        view?.showRedDetail(t)
                    }
                })
    }

    /**
     * 收藏推荐
     */
    @SuppressLint("CheckResult")
    fun collectMaterial(id: String) {
        val hash = HashMap<String, Any?>()
        hash["id"] = id
        // Adding to the collection goes through focusExpert; success only calls onFollowed,
        // with no result data.
        ApiClient.instance.apiService().focusExpert(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<Any>() {
                    override fun onSuccess(t: Any?) {
                        view?.onFollowed()
                    }
                })
    }

    /**
     * 取消收藏
     */
    @SuppressLint("CheckResult")
    fun removeMaterial(id: String) {
        val hash = HashMap<String, Any?>()
        hash["id"] = id

        // Removal goes through cancelFocusExpert and, on success, calls onUnfollowed.
        ApiClient.instance.apiService().cancelFocusExpert(RequestBodyUtils.encoder.encode(hash))
                .compose(NetworkTransformer(view))
                .subscribe(object : RxCallback<Any>() {
                    override fun onSuccess(t: Any?) {
                        view?.onUnfollowed()
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        // The non-null cast throws when given null or a view that is not a
        // MaterialDetailContact.Display, so this presenter cannot be detached by passing null.
        this.view = view as MaterialDetailContact.Display
    }

    override fun detachView() {

    }
}
