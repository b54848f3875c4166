/*
 * Sends Umeng analytics events tagged with the channel. Each report method passes the same
 * "channelId  = <value>" label, built from the API_CHANNEL setting in AppConfig. Login and logout
 * also open and close a Umeng user profile. reportLogout's onProfileSignOff ends the profile that
 * reportLogin's onProfileSignIn started.
 */
package com.welrozo.tv.player.app.utils

import android.util.Log

import com.welrozo.tv.player.app.app.App
import com.dorrivex.baselibrary.utils.SpUtils
import com.umeng.analytics.MobclickAgent

/**
 * 友盟统计：按渠道上报（参数带 channelId）
 */
object UmengChannelStats {

    private fun channelInfo(): String {
        val channelId = AppConfig.get("API_CHANNEL")
        // The label is rebuilt on every call, so a change to API_CHANNEL shows up in the next
        // event.
        return "channelId  = $channelId"
    }

    /** 复制qq号或者微信号 */
    fun reportCopyContact() {
        MobclickAgent.onEvent(App.getInstance(), "onCopyQQNumOrWxNumChannel", channelInfo())
    }

    /** 第一次打开应用 */
    fun reportFirstOpen() {
        MobclickAgent.onEvent(App.getInstance(), "onFirsOpenChannel", channelInfo())
    }

    /** 观看直播 */
    fun reportOpenLive() {
        MobclickAgent.onEvent(App.getInstance(), "onOpenLiveChannel", channelInfo())
    }

    /** 划分渠道后登陆 */
    fun reportLogin() {
        val deviceId = SpUtils.get("device-id", "")
        MobclickAgent.onEvent(App.getInstance(), "onLoginChannel", channelInfo())
        // The channel label is passed as the profile provider and the stored device id as the user
        // id.
        MobclickAgent.onProfileSignIn(channelInfo(), deviceId)
    }

    /** 划分渠道后注册 */
    fun reportRegister() {
        MobclickAgent.onEvent(App.getInstance(), "onRegisterEventChannel", channelInfo())
    }

    /** 划分渠道后登出 */
    fun reportLogout() {
        Log.e("Umenglogin", "umengLoginOutChannel  ${channelInfo()}")
        MobclickAgent.onEvent(App.getInstance(), "onLoginOutChannel", channelInfo())
        MobclickAgent.onProfileSignOff()
    }

    /** 杀进程 */
    fun reportProcessKill() {
        // onKillProcess lets Umeng save its pending data, so call it just before the process is
        // ended.
        MobclickAgent.onKillProcess(App.getInstance())
    }
}
