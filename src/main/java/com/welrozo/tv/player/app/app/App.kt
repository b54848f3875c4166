/*
 * Sets up the app process: a shared typeface, a global RxJava error handler, dialog styling, and a
 * set of third-party SDKs gated by a stored privacy agreement. onCreate runs only the setup that
 * needs no consent, plus Umeng pre-init. initAfterAgree starts everything else, either from
 * onCreate when "IS_AGREE" is already stored true or when another caller invokes it.
 * ChannelChecker decides which analytics SDKs start. On the mubao channel, Umeng runs only when
 * the persisted "open_umeng_stat" flag is true, and updateUmengConsent draws that flag once. The
 * companion exposes the single instance stored in onCreate.
 */
package com.welrozo.tv.player.app.app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface

import androidx.multidex.MultiDex

import com.baidu.mobstat.StatService
import com.blankj.utilcode.util.LogUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.welrozo.tv.player.app.ui.activity.SplashActivity
import com.welrozo.tv.player.app.ui.im.ChatTextDelegate
import com.welrozo.tv.player.app.ui.im.MessagePresenter
import com.welrozo.tv.player.app.utils.AppConfig
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.welrozo.tv.player.app.utils.DeviceIdUtils
import com.welrozo.tv.player.app.utils.SdkInitializer
import com.welrozo.tv.player.app.utils.UpdateFileDownloader
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.delegate.EaseCustomAdapterDelegate
import com.hyphenate.easeui.delegate.EaseExpressionAdapterDelegate
import com.hyphenate.easeui.delegate.EaseFileAdapterDelegate
import com.hyphenate.easeui.delegate.EaseImageAdapterDelegate
import com.hyphenate.easeui.delegate.EaseLocationAdapterDelegate
import com.hyphenate.easeui.delegate.EaseVideoAdapterDelegate
import com.hyphenate.easeui.delegate.EaseVoiceAdapterDelegate
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager
import com.kongzue.dialog.util.DialogSettings
import com.kwai.monitor.log.TurboAgent
import com.kwai.monitor.log.TurboConfig
import com.qmtx.live.app.R
import com.qq.gdt.action.ChannelType
import com.qq.gdt.action.GDTAction
import com.qq.gdt.action.PrivateController
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.dorrivex.baselibrary.BaseApplication
import com.dorrivex.baselibrary.utils.AppManager
import com.dorrivex.baselibrary.utils.SpUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.xuexiang.xupdate.entity.UpdateError

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import kotlin.random.Random

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

class App : BaseApplication() {
    /**
     * Loaded from the bundled asset in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var typeface: Typeface
    /**
     * Seeded from the current configuration in onCreate so onConfigurationChanged can tell an
     * orientation change from any other configuration change.
     */
    private var lastOrientation = Configuration.ORIENTATION_PORTRAIT
    var pageTag: String? = ""
    /**
     * Read by RefreshActivity to decide whether to report MobclickAgent resume and pause. It
     * starts true, and only the mubao paths overwrite it from the stored flag, so it stays true on
     * every other channel and on mubao until a decision is stored.
     */
    var isUmengStatEnabled: Boolean = true
        private set

    override fun onCreate() {
        super.onCreate()
        typeface = Typeface.createFromAsset(assets, "level_typeface.otf")
        lastOrientation = resources.configuration.orientation
        // Must be assigned before the preInit calls below, which pass instance rather than this.
        instance = this
        initRxJavaErrorHandler()
        // On mubao, pre-init happens only when a stored decision exists and is true; with no
        // stored key nothing runs here, and updateUmengConsent handles the first decision.
        if (ChannelChecker.isMubaoChannel()) {
            if (SpUtils.contains("open_umeng_stat")) {
                isUmengStatEnabled = SpUtils.get("open_umeng_stat", false)
                if (isUmengStatEnabled) {
                    UMConfigure.preInit(instance, null, null)
                }
            }
        } else {
            UMConfigure.preInit(instance, null, null)
        }
        initDialogSettings()
        // Without stored agreement only StatService.setAuthorizedState(this, false) runs, and initAfterAgree is left for
        // whoever records the agreement.
        if (SpUtils.get("IS_AGREE", false)) {
            initAfterAgree()
        } else {
            StatService.setAuthorizedState(this, false)
        }
    }

    private fun initRxJavaErrorHandler() {
        // An already installed handler is kept, and a locked-down RxJavaPlugins cannot be changed,
        // so in both cases this only logs.
        if (RxJavaPlugins.getErrorHandler() == null && !RxJavaPlugins.isLockdown()) {
            // 设置RxJava全局异常处理
            RxJavaPlugins.setErrorHandler { throwable: Throwable ->
                onRxError(
                    throwable
                )
            }
        } else {
            LogUtils.e("App", "setRxJavaErrorHandler getErrorHandler()!=null||isLockdown()")
        }
    }

    /**
     * 同意隐私协议后初始化各SDK
     */
    fun initAfterAgree() {
        // initUmeng here relies on UMConfigure.preInit having already run in onCreate under the
        // same channel and flag conditions.
        MultiDex.install(this)
        initXUpdate()
        initDeviceUtils()
        initVideoPlayer()
        initEaseIM()
        // Same gating as in onCreate; a missing key skips initUmeng, leaving the later draw in
        // updateUmengConsent to start it.
        if (ChannelChecker.isMubaoChannel()) {
            if (SpUtils.contains("open_umeng_stat")) {
                isUmengStatEnabled = SpUtils.get("open_umeng_stat", false)
                if (isUmengStatEnabled) {
                    initUmeng()
                }
            }
        } else {
            initUmeng()
        }
        initBaiduStat()
        if (ChannelChecker.isMainPromoChannel()) {
            initGdtAction()
        }
        if (ChannelChecker.isToutiaoChannel()) {
            initAppLog()
        }
        if (ChannelChecker.isExe11Channel()) {
            initTurboAgent()
        }
        ChannelChecker.isMubaoChannel()
    }

    /**
     * Acts only on mubao and only while no decision is stored, so the draw happens once per
     * install and later calls do nothing. Stats are enabled when 100 - percent exceeds
     * nextInt(100), which yields 0..99. Example: percent 30 enables on draws 0..69, about 70% of
     * installs; percent 0 always enables and percent 100 never does.
     */
    fun updateUmengConsent(percent: Int) {
        if (ChannelChecker.isMubaoChannel()) {
            if (!SpUtils.contains("open_umeng_stat")) {
                // 按比例随机决定是否开启友盟统计
                if (100 - percent > Random.nextInt(100)) {
                    SpUtils.put("open_umeng_stat", (true))
                } else {
                    SpUtils.put("open_umeng_stat", (false))
                }
                // Re-reads the stored value so the field always matches what was persisted.
                isUmengStatEnabled = SpUtils.get("open_umeng_stat", false)
                if (isUmengStatEnabled) {
                    // Both calls are needed because onCreate skipped preInit while no key was
                    // stored.
                    UMConfigure.preInit(instance, null, null)
                    initUmeng()
                }
            }
        }
    }

    /**
     * All options are set on the XUpdate instance before init(this); update failures go to
     * onXUpdateError and downloads go through UpdateFileDownloader.
     */
    private fun initXUpdate() {
        val xUpdate = com.xuexiang.xupdate.XUpdate.get()
        xUpdate.debug(false)
        xUpdate.isWifiOnly(false)
        xUpdate.isGet(false)
        xUpdate.isAutoMode(false)
        xUpdate.setOnUpdateFailureListener { error: UpdateError ->
            onXUpdateError(
                error
            )
        }
        xUpdate.supportSilentInstall(false)
        xUpdate.setIUpdateHttpService(UpdateFileDownloader())
        xUpdate.init(this)
    }

    private fun initBaiduStat() {
        // Flips the authorization that onCreate set to false when no agreement was stored.
        StatService.setAuthorizedState(this, true)
    }

    private fun initDeviceUtils() {
        SdkInitializer.getInstance().init(instance)
    }

    private fun initDialogSettings() {
        // 关闭模糊效果
        DialogSettings.isUseBlur = false
        // 背景使用透明色
        DialogSettings.backgroundColor = R.color.transparent
        // The settings above are applied by DialogSettings.init(), so they must be assigned before
        // it.
        DialogSettings.modalDialog = false
        DialogSettings.init()
    }

    private fun initGdtAction() {
        GDTAction.init(
            this,
            "YOUR_GDT_USER_ACTION_SET_ID",
            "YOUR_GDT_SECRET_KEY",
            ChannelType.CHANNEL_TENCENT,
            AppConfig["API_CHANNEL"].toString()
        )
        // Phone-state access is reported as unavailable, and the device identifier comes from
        // DeviceIdUtils instead.
        GDTAction.setPrivateController(object : PrivateController() {
            override fun isCanUsePhoneState(): Boolean {
                // 开发者可以根据用户是否同意隐私政策和电话状态权限，返回 true 或 false
                return false
            }

            override fun getDevImei(): String {
                return DeviceIdUtils.getDeviceId(this@App)
            }
        })
    }

    /**
     * Selects the Exo2 player and Exo cache managers globally for GSYVideoPlayer before any video
     * plays.
     */
    private fun initVideoPlayer() {
        // 关闭debug日志
        Debuger.disable()

        //EXO模式
        PlayerFactory.setPlayManager(
            Exo2PlayerManager::class.java
        )
        //EXO缓存模式
        com.shuyu.gsyvideoplayer.cache.CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)

        // A protocol_whitelist option listing the protocols the player may open; it is passed as
        // the player's whole option list.
        val videoOptionModel = VideoOptionModel(
            1,
            "protocol_whitelist",
            "crypto, file, http, https, tcp, tls, udp"
        )
        val optionModelList = ArrayList<VideoOptionModel>()
        optionModelList.add(videoOptionModel)
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setOptionModelList(optionModelList)
    }

    private fun initEaseIM() {
        val options = EMOptions()
        // set if you need accept all of the invites
        options.setAcceptInvitationAlways(false)

        // set if you need transfer msg when you add attatchment
        options.setAutoTransferMessageAttachments(true)

        // set if you need auto download thumbnails of messages with image attachment
        options.setAutoDownloadThumbnail(true)

        // EaseIM must be initialized before message types and the chat presenter are registered;
        // exceptions from the presenter and debug-mode calls are swallowed.
        EaseIM.getInstance().init(this, options)
        initMessageTypes()
        try {
            EaseIM.getInstance().addChatPresenter(MessagePresenter.getInstance())
            EMClient.getInstance().setDebugMode(false)
        } catch (e: Exception) {
            // 忽略环信初始化异常
        }
    }

    /**
     * Messages that match none of the registered delegates are rendered by ChatTextDelegate.
     */
    private fun initMessageTypes() {
        // 注册消息类型（表情，文件，图片，位置，视频，语音，自定义消息），默认使用文本类型
        EaseMessageTypeSetManager.getInstance()
            .addMessageType(EaseExpressionAdapterDelegate::class.java)
            .addMessageType(EaseFileAdapterDelegate::class.java)
            .addMessageType(EaseImageAdapterDelegate::class.java)
            .addMessageType(EaseLocationAdapterDelegate::class.java)
            .addMessageType(EaseVideoAdapterDelegate::class.java)
            .addMessageType(EaseVoiceAdapterDelegate::class.java)
            .addMessageType(EaseCustomAdapterDelegate::class.java)
            .setDefaultMessageType(ChatTextDelegate::class.java)
    }

    private fun initTurboAgent() { // 初始化turbo的SDK
        TurboAgent.init(
            TurboConfig.TurboConfigBuilder.create(this)
                .setAppId("YOUR_TURBO_APP_ID") // 应用 ID
                .setAppName("YOUR_TURBO_APP_NAME") // 应用名称
                .setAppChannel("15") // 应用渠道
                .setEnableDebug(true) // 是否开启debug
                .build()
        )
    }

    /**
     * Channel comes from AppConfig "API_CHANNEL"; SDK log output goes to logAppLogError under the
     * "Rangers" tag, and collection starts automatically on init.
     */
    private fun initAppLog() {
        // for setup
        val config = InitConfig("YOUR_APPLOG_APP_ID", AppConfig["API_CHANNEL"].toString())
        config.setUriConfig(0)
        config.setLogger { message, throwable ->
            logAppLogError(
                message, throwable
            )
        }
        // enable play
        config.setEnablePlay(true)
        config.setAbEnable(false)
        // 自动开始采集
        config.setAutoStart(true)
        // for init
        AppLog.init(this, config)
    }

    /**
     * Full Umeng init plus push registration, whose success and failure callbacks are both
     * ignored. Page collection is set to LEGACY_MANUAL, and RefreshActivity reports
     * MobclickAgent.onResume and onPause itself.
     */
    private fun initUmeng() {
        val appInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        appInfo.metaData.getString("UMENG_CHANNEL_VALUE")
        //友盟SDK初始化
        UMConfigure.init(
            instance,
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_PUSH_SECRET"
        )
        //关闭日志
        UMConfigure.setLogEnabled(false)
        // 页面采集模式设置为手动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
        //注册消息推送
        PushAgent.getInstance(this).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                // 注册结果不做处理
            }

            override fun onFailure(errCode: String, errDesc: String) {
                // 注册结果不做处理
            }
        })
    }

    /**
     * An orientation change only updates lastOrientation. Any other configuration change finishes
     * every activity tracked by AppManager and starts SplashActivity in a fresh, cleared task.
     * Example: portrait to landscape just stores landscape, while a later change that stays
     * landscape relaunches the app.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.i("onConfigurationChanged newConfig = $newConfig")

        // 方向变化时只记录新方向, 方向未变的配置变更则直接重启应用
        if (newConfig.orientation != lastOrientation) {
            lastOrientation = newConfig.orientation
            return
        } else {
            AppManager.getInstance().finishAllActivity()
            val launchIntent = Intent(this, SplashActivity::class.java)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(launchIntent)
            LogUtils.i("onConfigurationChanged relaunchApp")
        }
    }

    /**
     * instance is null until onCreate runs: getApp and getInstance return null before then, and
     * getContext throws because of !!.
     */
    companion object {
        private var instance: App? = null

        fun getApp(): App? = instance

        fun getInstance(): App? = instance

        fun getContext(): Context = instance!!

        private fun onRxError(throwable: Throwable) {
            // 忽略未被处理的RxJava异常
        }

        private fun logAppLogError(message: String, throwable: Throwable?) {
            LogUtils.eTag("Rangers", message, throwable)
        }

        private fun onXUpdateError(error: UpdateError) {
            error.code
        }
    }
}
