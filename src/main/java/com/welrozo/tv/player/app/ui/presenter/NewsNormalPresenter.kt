/*
 * Sends the same tag-page request as NewsAllPresenter, but delivers the NewsDataBean, which may be
 * null, to NewsSummaryView.showNewsSummary.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.NewsDataBean
import com.welrozo.tv.player.app.ui.view.NewsSummaryView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * Loads one page (10 articles) of a news tag.
 */
class NewsNormalPresenter : IBasePresenter {

    private var view: NewsSummaryView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as NewsSummaryView?
    }

    override fun detachView() {
    }

    fun getNewsList(categoryId: String, page: Int) {
        // tagId is the caller's categoryId, pageNum is page, and pageSize is fixed at 10, encoded
        // by RequestBodyUtils.encoder.
        val params = HashMap<String, Any?>().apply {
            put("tagId", categoryId)
            put("pageNum", page)
            put("pageSize", 10)
        }
        ApiClient.service.getArticleListByTagId(RequestBodyUtils.encoder.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<NewsDataBean>() {
                override fun onSuccess(data: NewsDataBean?) {
                    view?.showNewsSummary(data)
                }
            })
    }
}
