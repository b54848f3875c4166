/*
 * Saves an edited address and loads the address list, reporting to an attached AddressView.
 * saveAddress sends the caller's map as the whole body, so the caller owns every field name, while
 * loadAddresses sends no body at all. Both requests pass the stored view to NetworkTransformer and
 * both callbacks read it again, so attach it before calling either one.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.UserAddressEntity
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter

class UserAddressPresenter : IBasePresenter {

    private var view: com.welrozo.tv.player.app.ui.view.AddressView? = null

    /**
     * 修改地址
     */
    @SuppressLint("CheckResult")
    fun saveAddress(hashMap: HashMap<String, Any>) {

        ApiClient.instance.apiService().editUserAddress(RequestBodyUtils.encoder.encode(hashMap))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<Any>() {
                    override fun onSuccess(t: Any?) {
                        // On a successful save onAddressSaved is called, not a list refresh.
                        view?.onAddressSaved()
                    }
                })
    }

    /**
     * 获取地址
     */
    @SuppressLint("CheckResult")
    fun loadAddresses() {

        // The response is already a list, so it goes to showAddresses as it is, null included.
        ApiClient.instance.apiService().getUserAddressList()
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<List<UserAddressEntity>>() {
                    override fun onSuccess(t: List<UserAddressEntity>?) {
                        view?.showAddresses(t)
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        // The cast is nullable: null is accepted, and any other non-AddressView type throws.
        this.view = view as com.welrozo.tv.player.app.ui.view.AddressView?
    }

    override fun detachView() {
    }
}
