/*
 * Loads one page of expert picks for a match and sends the list to whichever of two view types is
 * attached. The view is stored as a plain BaseView, and the receiving method is chosen when each
 * response arrives.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.RedListEntity
import com.welrozo.tv.player.app.ui.view.RedListItemView
import com.welrozo.tv.player.app.ui.view.RedListView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * Expert picks (红单) of one match, page by page, for the match-detail tab (RedListItemView) and the live-room tab (RedListView).
 */
class RedListPresenter : BasePresenter {
    private var view: BaseView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView
    }

    fun loadRedList(matchId: String, page: Int) {
        // matchId and the page number come from the caller, and pageSize is fixed at 10.
        val params = hashMapOf<String, Any>("matchId" to matchId, "pageNum" to page, "pageSize" to 10)
        ApiClient.service().getHotRankList(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<RedListEntity>() {
                override fun onSuccess(data: RedListEntity?) {
                    // toMutableList copies the page into a new list. A null dataList gives null.
                    val list = data?.dataList?.toMutableList()
                    val v = view
                    // Dispatches by runtime type: a RedListView gets showRedList, and any other
                    // view is cast to RedListItemView. A view of neither type throws
                    // ClassCastException, and a null view does nothing.
                    if (v is RedListView) v.showRedList(list) else (v as RedListItemView?)?.showRedListItems(list)
                }
            })
    }

    override fun detachView() {
    }
}
