/*
 * Loads one article and likes an article for the attached NewDetailView. Both send the id through
 * RequestBodyUtils.encoder and NetworkTransformer. The article goes to onDetail, and a successful
 * like goes to onClickSuccess.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.NewDetailEntity
import com.welrozo.tv.player.app.ui.view.NewDetailView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

/**
 * An article with its related articles, and liking it.
 */
class NewDetailPresenter : IBasePresenter {

    private var view: NewDetailView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as NewDetailView?
    }

    override fun detachView() {
    }

    fun loadDetail(id: String?) {
        ApiClient.service.getArticleInfoById(RequestBodyUtils.encoder.encode(mapOf("id" to id)))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<NewDetailEntity>() {
                override fun onSuccess(data: NewDetailEntity?) {
                    // A null response is dropped, so onDetail only ever receives a non-null
                    // entity.
                    data?.let { view?.onDetail(it) }
                }
            })
    }

    fun likeArticle(id: String?) {
        // Unlike loadDetail, this call passes isConfigStatus = false to NetworkTransformer.
        ApiClient.service.likeArticle(RequestBodyUtils.encoder.encode(mapOf("id" to id)))
            .compose(NetworkTransformer(view, isConfigStatus = false))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(data: String?) {
                    // onClickSuccess always receives true. The id is not passed back.
                    view?.onClickSuccess(true)
                }
            })
    }
}
