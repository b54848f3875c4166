/*
 * Fetches the anchor list and passes it to the attached AnchorListView. attachView must run first,
 * because a request made before it has a null view and drops its result.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.AnchorEntity
import com.welrozo.tv.player.app.ui.view.AnchorListView
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class AnchorPresenter : IBasePresenter {

    private var view: AnchorListView? = null

    override fun attachView(view: IBaseDisplay?) {
        // The cast to a nullable type lets null through but throws ClassCastException for a
        // display of any other type.
        this.view = view as AnchorListView?
    }

    override fun detachView() {
    }


    fun requestAnchors() {
        ApiClient.service.getAnchorList()
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<List<AnchorEntity>>() {
                override fun onSuccess(data: List<AnchorEntity>?) {
                    // A null body shows nothing, so the view keeps whatever it already displays.
                    data?.let {
                        view?.showAnchors(it)
                    }
                }
            })
    }
}
