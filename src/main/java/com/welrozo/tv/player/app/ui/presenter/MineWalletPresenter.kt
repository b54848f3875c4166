/*
 * Loads the gold packs on sale from ApiClient.service without a request body and passes the list,
 * which may be null, to the attached CoinView.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.CoinBean
import com.welrozo.tv.player.app.ui.view.CoinView
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * Presenter of the gold packs on sale (MineWalletActivity).
 */
class MineWalletPresenter : IBasePresenter {

    private var view: CoinView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as CoinView?
    }

    override fun detachView() {
    }

    /**
     * Silences the lint warning for the Disposable that subscribe returns and this method does not
     * keep.
     */
    @SuppressLint("CheckResult")
    fun loadCoins() {
        ApiClient.service.getBuyGoldList()
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<MutableList<CoinBean>>() {
                override fun onSuccess(data: MutableList<CoinBean>?) {
                    view?.showCoins(data)
                }
            })
    }
}
