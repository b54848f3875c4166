/*
 * Runs the launch screen: it shows a splash background or a cached ad image, then holds startup
 * behind privacy consent before any tracking starts. Control flows from loadData through the
 * consent dialog to checkFirstOpen, which does one-time first-launch reporting and, on one
 * channel, a storage permission prompt; every branch ends in startInit. startInit asks the
 * presenter for the splash ad, and the presenter answers through showBanner and onStartupLoaded,
 * the latter handing off to the main screen. Shared preferences keep the consent flag, the
 * first-open flag, the device id and the cached ad across launches.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mobstat.StatService
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.applog.AppLog
import com.qmtx.live.app.R.id
import com.welrozo.tv.player.app.app.App
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.ui.presenter.SplashPresenter
import com.welrozo.tv.player.app.ui.view.BannerView
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.welrozo.tv.player.app.utils.DeviceIdUtils
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.welrozo.tv.player.app.utils.NavigationBarUtils
import com.welrozo.tv.player.app.utils.UmengChannelStats
import com.kongzue.dialog.v3.CustomDialog
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.qq.gdt.action.GDTAction
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.DialogUtils
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil

class SplashActivity : RefreshActivity<SplashPresenter>(), BannerView {


    override fun showBanner(adBean: BannerBean) {
        // Called by the presenter with a fresh ad and replaces whatever initView drew. When adUrl
        // is empty, no click listener is set.
        GlideImageLoader.loadImage(activity, adBean.picPath, findViewById(id.iv_show_ad))
        if (adBean.adUrl.isNotEmpty()) {
            findViewById<ImageView>(id.iv_show_ad).setOnClickListener {
                activity?.startActivity(AdUrlIntents.buildAdIntent(adBean.adUrl))//点击跳转
            }
        }
    }

    /**
     * Once the startup requests are done, the presenter goes on to the main screen and this activity
     * finishes.
     */
    override fun onStartupLoaded() {
        statusLayoutManager.showSuccessLayout()
        presenter?.openMainAndFinish()
    }

    /**
     * Passes the presenter's percentage straight to the application object, and nothing here
     * checks its range.
     */
    override fun applyUmengCloseScale(percent: Int) {
        App.getInstance()?.updateUmengConsent(percent)
    }
    private var logView: TextView? = null

    private var dialog: CustomDialog? = null

    /**
     * Adds each line after a newline to the text the view already shows. While logView is null,
     * the safe calls make this do nothing.
     */
    private fun appendLog(line: String) {
        logView?.text = "${logView?.text}\n$line"
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        // Picks the default background by screen height. For example, 2340 px gives splash_bg_2
        // and exactly 1920 px gives splash_bg_1. A cached ad loaded just below may then replace
        // it.
        if (ScreenUtils.getScreenHeight()>1920){
            findViewById<ImageView>(id.iv_show_ad).setImageResource(R.mipmap.splash_bg_2)
        }else{
            findViewById<ImageView>(id.iv_show_ad).setImageResource(R.mipmap.splash_bg_1)
        }
        // Shows the ad saved on an earlier launch at once, so it appears before the request in
        // startInit returns. A stored null leaves the default background.
        if (SpUtils.contains("ad_splash")) {
            val adBean: BannerBean? = SpUtils.getObject("ad_splash") as BannerBean?
            if (adBean != null) {
                GlideImageLoader.loadImage(activity, adBean.picPath, findViewById(id.iv_show_ad))
                if (adBean.adUrl.isNotEmpty()) {
                    findViewById<ImageView>(id.iv_show_ad).setOnClickListener {
                        activity?.startActivity(AdUrlIntents.buildAdIntent(adBean.adUrl))//点击跳转
                    }
                }
            }
        }
        StatusBarUtil.setTransparent(this)

        val rlRef = findViewById<RelativeLayout>(id.main_background)
        statusBarTranForView(rlRef)
        // Hands the ad image to the status layout, which onStartupLoaded later switches to its
        // success state.
        initStatusLayout(findViewById<ImageView>(id.iv_show_ad))
    }

    override fun loadData() {
        // A missing flag reads as false, so a fresh install always sees the privacy dialog before
        // anything else here runs.
        val isAgreed = SpUtils.getData<Boolean>("IS_AGREE", false)

        if (!isAgreed) {
            // 第一次：隐私政策
            AppDialogs.showFirstLogin(this, object : AppDialogs.ActionClickListener {
                override fun onLeftClick(view: View) {
                    // 不同意：关闭页面
                    finish()
                }

                // Order matters: the flag is saved and the app's deferred setup runs before
                // checkFirstOpen, so its reporting starts only after consent.
                override fun onRightClick(view: View) {
                    // 同意：记录已同意
                    SpUtils.putData("IS_AGREE", true)

                    // 同意后初始化
                    App.getInstance()?.initAfterAgree()
                    // 继续首屏流程
                    checkFirstOpen()
                }
            })
        } else {
            // 之前已经同意过：直接继续
            checkFirstOpen()
        }
    }

    override fun onDestroy() {
        dialog?.doDismiss()
        window.setBackgroundDrawable(null)
        super.onDestroy()
    }

    /**
     * 初始化
     */
    private fun startInit() {
        // Reached only after consent, since every path into this method passes through the agree
        // check in loadData.
        StatService.start(this)
        NavigationBarUtils.setTransparentBars(this)
        appendLog("存储DeviceId=${DeviceIdUtils.getDeviceId(this)}")
        appendLog("请求avatar")
        // Starts the request whose results come back through showBanner and onStartupLoaded.
        presenter?.loadAdSplash()
    }



    /**
     * 检查第一次启动
     */
    private fun checkFirstOpen() {
        // The device id is stored on every launch, not only the first.
        SpUtils.putData("device-id", DeviceIdUtils.getDeviceId(this))
        // A missing key reads as true, so the first launch after consent takes this branch. The
        // flag is cleared before any of the reporting below runs.
        if (SpUtils.getData("IS_FIRST_OPEN", true) == true) {

            Log.e("mobclick", "IS_FIRST_OPEN")

            SpUtils.putData("IS_FIRST_OPEN", false)

            UmengChannelStats.reportFirstOpen()
            // 头条渠道上报激活事件
            if (ChannelChecker.isToutiaoChannel()) {
                AppLog.onEvent("active")
            }
            presenter?.addDownloadCount()

            // 显示对话框提示开启存储权限
            if (ChannelChecker.isMainPromoChannel()) {

                // Denial does not block startup, because both callbacks end in startInit. Only a
                // grant also sends the launch action and the device id to GDTAction.
                DialogUtils.showPermissionDialog(
                    this, DialogUtils.getStoragePermission(),
                    "提示",                 // 标题
                    object : DialogUtils.PermissionCallback {
                        override fun onGranted() {
                            // 用户同意时的处理
                            GDTAction.logAction("START_APP")
                            GDTAction.setUserUniqueId(DeviceIdUtils.getDeviceId(this@SplashActivity))
                            startInit()
                        }

                        override fun onDenied() {
                            // 用户拒绝时的处理
                            ToastUtil.show("存储权限未打开")
                            startInit()
                        }
                    }
                )
            }else{
                startInit()
            }
        } else {
            startInit()
        }
    }


}
