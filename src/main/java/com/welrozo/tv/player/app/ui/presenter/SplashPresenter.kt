/*
 * Runs the splash screen's startup requests as one sequential chain and caches each result in
 * SpUtils for later screens. loadAdSplash starts the chain: splash ad, then the main_banner ads,
 * then the show config, then banners, head list and share config, and finally the BannerView's
 * onStartupLoaded. Each step starts the next one only from its onSuccess, so a failed request
 * stops the chain and onStartupLoaded is not reached. loadSplashAds and loadBanners are public and
 * start the chain from their own point. addDownloadCount and openMainAndFinish stand outside the
 * chain.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.widget.TextView
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.ShareBean
import com.welrozo.tv.player.app.bean.ShowConifgEntity
import com.welrozo.tv.player.app.ui.activity.MainActivity
import com.welrozo.tv.player.app.ui.view.BannerView
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils

class SplashPresenter : IBasePresenter {

    private val list = ArrayList<String>()
    private var view: BannerView? = null
    /**
     * Each step appends a progress line here, and every append is skipped while this is null.
     */
    private var logView: TextView? = null

    fun addDownloadCount() {
        ApiClient.service.addDownNum()
            .compose(NetworkTransformer(view,false))
            .subscribe(IgnoreResultCallback())
    }

    /**
     * Starts the second half of the chain: banners, then head list, then share config, then
     * onStartupLoaded.
     */
    fun loadBanners() {
        // An empty map is encoded, so no adType is sent, unlike the other banner requests.
        val body = RequestBodyUtils.encoder.encode(HashMap())
        ApiClient.service.getBanners(body)
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<ArrayList<BannerBean>>() {
                override fun onSuccess(data: ArrayList<BannerBean>?) {
                    SpUtils.putObject("banner_list", data)
                    // The line is appended rather than replacing the text, so the text grows by
                    // one line per finished step.
                    logView?.text = logView?.text.toString() + "\n" + "请求Banner成功"
                    loadHeadList()
                }
            })
    }

    private fun loadHeadList() {
        val body = RequestBodyUtils.encoder.encode(HashMap<String, Any>().apply {
            put("adType", 2)
        })
        ApiClient.service.getBannerList(body)
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<List<BannerBean>>() {
                override fun onSuccess(data: List<BannerBean>?) {
                    SpUtils.putObject("news_head_list", data)
                    logView?.text = logView?.text.toString() + "\n" + "请求HeadList成功"
                    loadShareConfig()
                }
            })
    }

    private fun loadShareConfig() {
        ApiClient.service.getShareConfig()
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<ShareBean>() {
                override fun onSuccess(data: ShareBean?) {
                    SpUtils.putObject("common_share_bean", data)
                    logView?.text = logView?.text.toString() + "\n" + "请求shareConfig成功"
                    // Runs last in the chain, so it is called only after every earlier request has
                    // succeeded.
                    view?.onStartupLoaded()
                }
            })
    }

    // 第一张开屏广告有图片时展示并保存，否则清除已保存的开屏广告
    fun loadAdSplash() {
        val body = RequestBodyUtils.encoder.encode(HashMap<String, Any>().apply { put("adType", 7) })
        ApiClient.service.getBanners(body)
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<ArrayList<BannerBean>>() {
                override fun onSuccess(data: ArrayList<BannerBean>?) {
                    // Example: a null or empty list removes ad_splash. A list whose first entry
                    // has an empty picPath also removes it, even when later entries have pictures.
                    // Only a first entry with a picture is shown and saved.
                    if ((data?.size ?: 0) > 0) {
                        val bean = data?.get(0)
                        val picPath = bean?.picPath
                        if (data != null && bean != null && !picPath.isNullOrEmpty()){
                            view?.showBanner(data[0])
                            SpUtils.putObject("ad_splash", data[0])
                        }else{
                            SpUtils.remove("ad_splash")
                        }
                    }else {
                        SpUtils.remove("ad_splash")
                    }
                    // Runs after every successful response whatever the ad outcome, so a missing
                    // splash ad does not stop startup.
                    loadSplashAds()
                }
            })
    }

    fun loadSplashAds() {
        val body = RequestBodyUtils.encoder.encode(HashMap<String, Any>().apply { put("adType", 8) })
        ApiClient.service.getBanners(body)
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<ArrayList<BannerBean>>() {
                override fun onSuccess(data: ArrayList<BannerBean>?) {
                    SpUtils.putObject("main_banner", data)
                    logView?.text = logView?.text.toString() + "\n" + "请求广告成功"
                    loadShowConfig()
                }
            })
    }

    private fun loadShowConfig() {

        ApiClient.service.getIosLiveConfig()
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<ShowConifgEntity>() {
                override fun onSuccess(data: ShowConifgEntity?) {
                    // A null config counts as not shown.
                    ChannelChecker.setLiveConfigShown(data?.show ?: false)

                    logView?.text = logView?.text.toString() + "\n" + "请求控制成功"

                    // umCloseScale is applied only when a config came back.
                    data?.let { showConfigBean ->
                        view?.applyUmengCloseScale(showConfigBean.umCloseScale)
                    }

                    // Moves on to the banner half of the chain only after the live-config flag has
                    // been set.
                    loadBanners()
                }
            })
    }

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as BannerView?
    }

    override fun detachView() {
        // Only logView is cleared; view keeps its reference, so later callbacks still reach it.
        logView = null
    }

    /**
     * Accepts any response and does nothing with it, for requests whose result is not used.
     */
    private class IgnoreResultCallback : RxCallback<Any>() {
        override fun onSuccess(data: Any?) {

        }
    }

    fun openMainAndFinish() {
        // Requires an attached view with a context; MainActivity is started before the current
        // activity is finished.
        MainActivity.start(view?.ctx!!)
        view?.baseActivity?.finish()
    }

}
