/*
 * User tasks reach the view through four callbacks: shipping addresses, sign-in state, a task and
 * sign-in details. Every argument is nullable, so isSign can be null as well as true or false, and
 * all three cases have to be handled.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.TaskEntity
import com.welrozo.tv.player.app.bean.UserAddressEntity
import com.welrozo.tv.player.app.bean.UserSignInfoEntity
import com.dorrivex.baselibrary.base.BaseView

interface UserTaskView : BaseView {

    /**
     * 用户收货地址
     */
    fun showUserAddresses(addresses: List<UserAddressEntity>?)


    /**
     * 展示签到状态
     */
    fun showSignState(isSign: Boolean?)

    /**
     * 展示做任务
     */
    fun showTask(task: TaskEntity?)

    /**
     * 展示签到详情
     */
    fun showSignInfo(info: UserSignInfoEntity?)
}
