/*
 * Answers channel questions by comparing the fixed string from getChannel against hard-coded
 * channel lists, and stores or reads one saved flag for live features. Each is* method calls
 * getChannel afresh, so changing that one return value changes every answer. setLiveConfigShown
 * writes the SHOW_LIVE_CONFIG flag, and isLiveConfigShown reads it back with a default of false.
 * shouldShowLive and shouldShowLiveStrict add channel exclusions on top of that flag, so the flag
 * must be written before either can return true.
 */
package com.welrozo.tv.player.app.utils

import com.dorrivex.baselibrary.utils.SpUtils

/**
 * 渠道检查工具类
 */
object ChannelChecker {

    /**
     * 获取当前渠道
     */
    fun getChannel(): String {
        // The channel is a constant in code, not read from the build or from preferences; with
        // "qmtx_mubao3", isMubaoChannel returns true and every other is* check returns false.
        return "qmtx_mubao3"
    }

    /**
     * 检查是否是应用宝、exe6 或 mubaogdt 渠道
     */
    fun isMainPromoChannel(): Boolean {
        val channel = getChannel()
        // "qmtx_yingyongbao" also appears in isBroadChannel and isYingyongbaoChannel, so one
        // channel can pass several checks at once.
        return channel == "qmtx_yingyongbao" ||
               channel == "qmtx_exe6" ||
               channel == "qmtx_mubaogdt"
    }

    /**
     * 检查是否是 exe11 渠道
     */
    fun isExe11Channel(): Boolean {
        return getChannel() == "qmtx_exe11"
    }

    /**
     * 检查是否是今日头条渠道
     */
    fun isToutiaoChannel(): Boolean {
        return getChannel() == "qmtx_mubaotoutiao"
    }

    /**
     * 检查是否是以下渠道之一：百度、vivo、华为、oppo、魅族、应用宝、今日头条、小米
     */
    fun isBroadChannel(): Boolean {
        val channel = getChannel()
        return channel == "qmtx_baidu" ||
               channel == "qmtx_vivo_01" ||
               channel == "qmtx_vivo_02" ||
               channel == "qmtx_huawei_01" ||
               channel == "qmtx_huawei_02" ||
               channel == "qmtx_oppo_01" ||
               channel == "qmtx_meizu" ||
               channel == "qmtx_yingyongbao" ||
               channel == "qmtx_mubaotoutiao" ||
               channel == "qmtx_xiaomi_01" ||
               channel == "qmtx_xiaomi_02"
    }

    /**
     * 检查是否是 mubao1-20 渠道
     */
    fun isMubaoChannel(): Boolean {
        val channel = getChannel()
        // Matching is exact string equality, so the order of the list does not matter;
        // "qmtx_mubao21" or a name with different case returns false.
        return channel == "qmtx_mubao6" ||
               channel == "qmtx_mubao7" ||
               channel == "qmtx_mubao8" ||
               channel == "qmtx_mubao9" ||
               channel == "qmtx_mubao10" ||
               channel == "qmtx_mubao11" ||
               channel == "qmtx_mubao12" ||
               channel == "qmtx_mubao13" ||
               channel == "qmtx_mubao14" ||
               channel == "qmtx_mubao15" ||
               channel == "qmtx_mubao16" ||
               channel == "qmtx_mubao17" ||
               channel == "qmtx_mubao18" ||
               channel == "qmtx_mubao19" ||
               channel == "qmtx_mubao20" ||
               channel == "qmtx_mubao1" ||
               channel == "qmtx_mubao2" ||
               channel == "qmtx_mubao3" ||
               channel == "qmtx_mubao4" ||
               channel == "qmtx_mubao5"
    }

    /**
     * 检查是否是 oppo_01 渠道
     */
    fun isOppoChannel(): Boolean {
        return getChannel() == "qmtx_oppo_01"
    }

    /**
     * 读取是否显示直播相关配置（默认 false）。
     * 返回 true 表示应该显示直播相关功能。
     */
    fun isLiveConfigShown(): Boolean {
        // If nothing has stored SHOW_LIVE_CONFIG yet, the default false is returned, so live
        // features stay hidden until the flag is written.
        return SpUtils.get("SHOW_LIVE_CONFIG", false)
    }

    /**
     * 检查当前渠道是否是 VIVO 渠道
     */
    fun isVivoChannel(): Boolean {
        val channel = getChannel()
        return channel == "qmtx_vivo_01" ||
               channel == "qmtx_vivo_02"
    }

    /**
     * 检查当前渠道是否是应用宝渠道
     */
    fun isYingyongbaoChannel(): Boolean {
        return getChannel() == "qmtx_yingyongbao"
    }

    /**
     * 设置直播相关配置是否显示。
     * 魅族、百度、VIVO、华为渠道：按传入值决定。
     * 其他渠道：始终为 true。
     */
    fun setLiveConfigShown(show: Boolean) {
        val channel = getChannel()
        // 魅族、百度、VIVO、华为渠道按传入值保存
        val isAndroidNoConfig = channel == "qmtx_meizu"
                || channel == "qmtx_baidu"
                || channel == "qmtx_vivo_01"
                || channel == "qmtx_vivo_02"
                || channel == "qmtx_huawei_01"
                || channel == "qmtx_huawei_02"
        val isOpenByDefault = channel == "qmtx_oppo_01"
        // Only the six listed channels keep the caller's value; any other channel, including
        // "qmtx_oppo_01" and the current "qmtx_mubao3", stores true whatever show is. Example:
        // show=false stores false on "qmtx_meizu" but true on "qmtx_mubao3".
        val value = when {
            isAndroidNoConfig && !isOpenByDefault -> show
            else -> true
        }
        SpUtils.put("SHOW_LIVE_CONFIG", value)
    }

    /**
     * 直播相关入口可见性：已开启直播配置且不是应用宝渠道。
     */
    fun shouldShowLive(): Boolean {
        // The stored flag and the channel must both pass; on "qmtx_yingyongbao" this returns false
        // even after true was stored.
        return isLiveConfigShown() && !isYingyongbaoChannel()
    }

    /**
     * 在 [shouldShowLive] 的基础上再排除 oppo_01 渠道。
     */
    fun shouldShowLiveStrict(): Boolean {
        // setLiveConfigShown always stores true for "qmtx_oppo_01", yet this still returns false
        // for that channel.
        return shouldShowLive() && !isOppoChannel()
    }
}
