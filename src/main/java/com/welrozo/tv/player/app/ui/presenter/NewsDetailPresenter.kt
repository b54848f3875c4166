/*
 * Loads one page of articles for a tag and hands the result, possibly null, to the view's
 * showNewsData.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.NewsDataBean
import com.welrozo.tv.player.app.ui.view.NewsDetailView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import java.util.HashMap

class NewsDetailPresenter: IBasePresenter {
    private var view: NewsDetailView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as NewsDetailView?
    }

    override fun detachView() {

    }

    @SuppressLint("CheckResult")
    fun loadNews(id: String, pageNum: Int){
        ApiClient.service.getArticleListByTagId(RequestBodyUtils.encode(HashMap<String, Any>().apply {
            // The page size is fixed at 10 and the presenter keeps no page counter, so the caller
            // must advance pageNum itself to page through.
            put("pageNum", pageNum)
            put("tagId", id)
            put("pageSize", 10)
        })).compose(NetworkTransformer(view)).subscribe(object : RxCallback<NewsDataBean>(){
            override fun onSuccess(t: NewsDataBean?) {
                view?.showNewsData(t)
            }
        })
    }


}
