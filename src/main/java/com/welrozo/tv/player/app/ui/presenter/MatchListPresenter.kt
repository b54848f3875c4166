/*
 * Loads paged match lists and changes whether the user follows a match, reporting to an attached
 * MatchListView. loadMatchList flattens the grouped response into one list of MatchInfoEntity
 * before display and signals an empty result with null. followMatch and unfollowMatch call
 * different endpoints and both report the id through showMatchMessage, with true or false
 * respectively. toggleFollow picks between the two.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.MatchContentEntity
import com.welrozo.tv.player.app.bean.MatchInfoEntity
import com.welrozo.tv.player.app.ui.view.MatchListView
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

import java.util.ArrayList
import java.util.HashMap

class MatchListPresenter : BasePresenter {
    private var view: MatchListView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView as MatchListView?
    }

    fun unfollowMatch(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service().matchCancelReserve(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(result: String?) {
                    view?.showMatchMessage(id, false)
                }
            })
    }

    fun loadMatchList(id: String, matchStatus: Int, date: String, pageIndex: Int, pageSize: Int) {
        val params = HashMap<String, Any>()
        params["id"] = id
        params["status"] = matchStatus
        // An explicit date limits the range to that single day. With an empty date, statuses 2 and
        // 3 default to today as both startDate and endDate, and any other status sends no date
        // range at all. For example, an empty date with status 2 sends today for both bounds,
        // while status 1 sends neither.
        if (date.isNotEmpty()) {
            params["startDate"] = date
            params["endDate"] = date
        } else if (2 == matchStatus || 3 == matchStatus) {
            params["startDate"] = AdUrlIntents.today()
            params["endDate"] = AdUrlIntents.today()
        }
        params["pageNum"] = pageIndex
        params["pageSize"] = pageSize
        ApiClient.service().getMatchContents(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<MatchContentEntity>() {
                override fun onSuccess(entity: MatchContentEntity?) {
                    // A null entity, a null matchLists and an empty matchLists all lead to
                    // showMatchList(null) rather than an empty list. Two groups holding 3 and 2
                    // matches give one list of 5, kept in group order.
                    if ((entity?.matchLists?.size ?: 0) > 0) {
                        val matchList: MutableList<MatchInfoEntity> = ArrayList()
                        for (item in entity?.matchLists!!) {
                            matchList.addAll(item.matchInfos)
                        }
                        view?.showMatchList(matchList)
                    } else {
                        view?.showMatchList(null)
                    }
                }
            })
    }

    fun followMatch(id: String) {
        val params = HashMap<String, Any>()
        params["id"] = id
        ApiClient.service().matchReserve(RequestBodyUtils.encode(params))
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(result: String?) {
                    view?.showMatchMessage(id, true)
                }
            })
    }

    /**
     * isFollow is the desired new state: true calls the reserve endpoint and false the cancel
     * endpoint.
     */
    fun toggleFollow(id: String, isFollow: Boolean) {
        if (isFollow) {
            followMatch(id)
        } else {
            unfollowMatch(id)
        }
    }

    override fun detachView() {
    }
}
