/*
 * Loads the top-level news tags without a request body and hands the list to the attached
 * NewsTagView.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.NewsTagItemEntity
import com.welrozo.tv.player.app.ui.view.NewsTagView
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * Loads the news tags, one tab each.
 */
class NewsMainPresenter : IBasePresenter {

    private var view: NewsTagView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as NewsTagView?
    }

    override fun detachView() {
    }

    fun getNewsTags() {
        ApiClient.service.getArticleTopTagList()
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<List<NewsTagItemEntity>>() {
                override fun onSuccess(data: List<NewsTagItemEntity>?) {
                    // The list may be null and is passed on as received.
                    view?.showNewsTags(data)
                }
            })
    }
}
