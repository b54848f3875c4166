/*
 * Loads an expert's entries page by page, or searches entries by keyword, and shows either result
 * through the same SpecialBallListView method. Both requests pass the stored view to
 * NetworkTransformer with false and deliver only the response's dataList. A search result
 * therefore reaches the view in the same way a page does. attachView must come first.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.annotation.SuppressLint
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.SpecialBallBean
import com.welrozo.tv.player.app.ui.view.SpecialBallListView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter

class SpecialBallPresenter : IBasePresenter {

    private var view: SpecialBallListView? = null

    /**
     * 专家投注明细
     */
    @SuppressLint("CheckResult")
    fun loadSpecialBalls(expertId: String, pageNum: Int, pageSize: Int, type: Int) {

        // Unlike the other paged presenters, here the caller picks pageSize, and type is sent
        // along unchanged.
        val hash = HashMap<String, Any?>()
        hash["expertId"] = expertId
        hash["pageNum"] = pageNum
        hash["pageSize"] = pageSize
        hash["type"] = type

        ApiClient.instance.apiService().getHotRankListByBall(RequestBodyUtils.encoder.encode(hash))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view, false))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<SpecialBallBean>() {
                    override fun onSuccess(t: SpecialBallBean?) {
                        view?.showSpecialBallItems(t?.dataList)
                    }
                })

    }

    /** 搜索专家：按名字找专家的推荐 */
    fun searchSpecialBalls(keyword: String) {
        // The body holds only keyword; no page or expert fields are sent, so a search is a single
        // request.
        ApiClient.instance.apiService().searchHotRankList(RequestBodyUtils.encoder.encode(hashMapOf<String, Any?>("keyword" to keyword)))
                .compose(com.dorrivex.baselibrary.network.NetworkTransformer(view, false))
                .subscribe(object : com.dorrivex.baselibrary.network.RxCallback<SpecialBallBean>() {
                    override fun onSuccess(t: SpecialBallBean?) {
                        view?.showSpecialBallItems(t?.dataList)
                    }
                })
    }

    override fun attachView(view: IBaseDisplay?) {
        this.view = (view as com.welrozo.tv.player.app.ui.view.SpecialBallListView?)
    }

    override fun detachView() {
    }
}
