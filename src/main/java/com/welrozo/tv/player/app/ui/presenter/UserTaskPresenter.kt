/*
 * Loads four pieces of user-task data and forwards every result, null included, to a UserTaskView:
 * addresses, sign-in info, the task entity and the sign-in state. Each comes from a call with no
 * parameters. The calls are independent and may run in any order once attachView has set the view.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.TaskEntity
import com.welrozo.tv.player.app.bean.UserAddressEntity
import com.welrozo.tv.player.app.bean.UserSignInfoEntity
import com.welrozo.tv.player.app.ui.view.UserTaskView
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback

class UserTaskPresenter : BasePresenter {
    private var view: UserTaskView? = null

    override fun attachView(view: BaseView?) {
        // A BaseView that is not a UserTaskView throws ClassCastException; null is stored as null.
        this.view = view as UserTaskView?
    }

    fun loadAddresses() {
        ApiClient.service.getUserAddressList().compose(NetworkTransformer(view)).subscribe(object :
            RxCallback<List<UserAddressEntity>?>() {
            override fun onSuccess(userAddressEntityList: List<UserAddressEntity>?) {
                view?.showUserAddresses(userAddressEntityList)
            }
        })
    }

    fun loadSignInfo() {
        ApiClient.service.getUserSignInfo().compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<UserSignInfoEntity?>() {
                override fun onSuccess(userSignInfoEntity: UserSignInfoEntity?) {
                    view?.showSignInfo(userSignInfoEntity)
                }
            })
    }

    fun loadTasks() {
        ApiClient.service.userTask().compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<TaskEntity?>() {
                override fun onSuccess(taskEntity: TaskEntity?) {
                    view?.showTask(taskEntity)
                }
            })
    }

    fun loadCheckInStatus() {
        // userSign's Boolean reply is passed on as it is, so the view may receive true, false or
        // null.
        ApiClient.service.userSign().compose(NetworkTransformer(view)).subscribe(object : RxCallback<Boolean?>() {
            override fun onSuccess(isSign: Boolean?) {
                view?.showSignState(isSign)
            }
        })
    }

    override fun detachView() {}
}
