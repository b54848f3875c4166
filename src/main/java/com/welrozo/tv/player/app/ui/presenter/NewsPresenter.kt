/*
 * Loads one page of news for a match and passes it, possibly null, to an attached NewsItemView.
 * requestNews packs the match id and the page into an encoded body, and the caller tracks which
 * page comes next through pageIndex.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.NewsDataBean
import com.welrozo.tv.player.app.ui.view.NewsItemView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class NewsPresenter : IBasePresenter {

    private var view: NewsItemView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as NewsItemView?
    }

    override fun detachView() {
    }

    fun requestNews(id: String, pageIndex: Int) {
        val params = HashMap<String, Any?>().apply {
            put("pageNum", pageIndex)
            put("matchId", id)
            // The page size is fixed, so each step of pageIndex moves through the results in
            // blocks of 10 items.
            put("pageSize", 10)
        }

        ApiClient.service.getMatchNewsById(RequestBodyUtils.encoder.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<NewsDataBean>() {
                override fun onSuccess(data: NewsDataBean?) {
                    view?.showNewsItem(data)
                }
            })
    }
}
