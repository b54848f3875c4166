/*
 * Keeps the login state in SpUtils preferences under the keys user_login, token and
 * live_user_bean, and announces changes over the default EventBus. login and loginWithPhone write
 * the user and set user_login to true before posting events, so subscribers that read isLoggedIn
 * see the new state. logout clears the token and the flag first for the same reason.
 */
package com.welrozo.tv.player.app.utils

import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.event.LoginEvent
import com.welrozo.tv.player.app.event.LogoutEvent
import com.hyphenate.chat.EMClient
import com.dorrivex.baselibrary.utils.SpUtils

import org.greenrobot.eventbus.EventBus

object UserSession {
    /** 当前登录用户 */
    fun getLiveUser(): LiveUserBean? = SpUtils.getObject("live_user_bean") as LiveUserBean?

    /** 是否已登录 */
    fun isLoggedIn(): Boolean = SpUtils.get("user_login", false)

    /** 是否已登录（属性写法，同 isLoggedIn()） */
    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    /** 清除登录态并通知登出 */
    fun logout() {
        // live_user_bean is not cleared here, so getLiveUser can still return the last user after
        // logout; check isLoggedIn before using it.
        SpUtils.put("token", "")
        SpUtils.put("user_login", false)
        EventBus.getDefault().post(LoginEvent())
        UmengChannelStats.reportLogout()
        EventBus.getDefault().post(LogoutEvent())
        // The chat client logs out last, after both events and the analytics report.
        EMClient.getInstance().logout(true)
    }

    /** 保存 token */
    fun saveToken(token: String?) {
        SpUtils.put("token", token)
    }

    /** 登录：保存用户、通知登录/登出事件 */
    fun login(user: LiveUserBean?) {
        SpUtils.putObject("live_user_bean", user)
        SpUtils.put("user_login", true)
        EventBus.getDefault().post(LoginEvent())
        EventBus.getDefault().post(LogoutEvent())
    }

    /** 登录并持久化手机号 */
    fun loginWithPhone(user: LiveUserBean?, phone: String) {
        SpUtils.putObject("live_user_bean", user)
        // Same steps as login, plus the phone is stored under user_phone before user_login is set.
        SpUtils.put("user_phone", phone)
        SpUtils.put("user_login", true)
        EventBus.getDefault().post(LoginEvent())
        EventBus.getDefault().post(LogoutEvent())
    }
}
