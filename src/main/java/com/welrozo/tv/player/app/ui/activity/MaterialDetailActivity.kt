/*
 * Shows the detail of one tip: the author header, the match, its odds and result, and an HTML body
 * in a WebView. initViews reads the id from the intent, configures the WebView and the follow
 * button, and shows the loading layout. loadData asks the presenter for that id, and the result
 * arrives through showRedDetail, which fills the views, records the follow state and anchorId, and
 * loads the cleaned HTML. The follow button sends anchorId to the presenter, whose
 * onFollowed/onUnfollowed callbacks flip isFollowed. The WebView is paused, resumed and destroyed
 * along with the activity.
 */
package com.welrozo.tv.player.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cc.taylorzhang.singleclick.onSingleClick
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.RedDetailEntity
import com.welrozo.tv.player.app.ui.adapter.RedLabelAdapter
import com.welrozo.tv.player.app.ui.presenter.MaterialDetailPresenter
import com.welrozo.tv.player.app.ui.view.RedDetailView
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_material_detial.*
import java.util.regex.Pattern

class MaterialDetailActivity : RefreshActivity<MaterialDetailPresenter>(), RedDetailView {

    /**
     * Runs once the presenter confirms the unfollow; isFollowed changes here rather than on click,
     * so the button keeps its old state until the request succeeds.
     */
    override fun onUnfollowed() {
        // 取消关注成功，刷新关注按钮状态
        ToastUtil.showToast("取消关注成功")
        isFollowed= false
        updateFollowState()
    }

    override fun onFollowed() {
        // 关注成功，刷新关注按钮状态
        ToastUtil.showToast("关注成功")
        isFollowed = true
        updateFollowState()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_material_detial
    }

    /**
     * Read from the "red_detail_id" extra, or 0 when it is missing, and passed to
     * loadMaterialDetail on each load.
     */
    private var redDetailId: Int = 0
    /**
     * Seeded from the entity's follow flag and changed by the follow callbacks; a click reads it
     * to choose between removeMaterial and collectMaterial.
     */
    private var isFollowed = false
    /**
     * Empty until showRedDetail runs, so a follow click before the detail arrives sends "".
     */
    private var anchorId: String = ""

    /**
     * 正则表达式去掉内容中的前段<h1></h1>的内容
     */
    private fun removeH1Tags(responseData: String): String {
        // The greedy match cannot cross a newline, so on each line it removes everything up to the
        // last "h1>". For example, "<h1>Title</h1><p>x</p>" becomes "<p>x</p>".
        var responseDatas = responseData
        val p =
            Pattern.compile(".*[h]1>") //去除前段所有h1，会将h1正文内容一起去除
        val m = p.matcher(responseDatas)
        if (m.find()) {
            responseDatas = m.replaceAll("")
        }
        return responseDatas
    }

    /**
     * 正则表达式去掉内容中的style属性
     */
    private fun removeStyleAttributes(responseData: String): String {
        var responseDatas = responseData
        // The lazy group stops at the first closing quote, so "<p style=\"color:red\">a</p>"
        // becomes "<p>a</p>" and other attributes stay.
        val p = Pattern.compile(" style=\"(.*?)\"")
        val m = p.matcher(responseDatas)
        if (m.find()) {
            responseDatas = m.replaceAll("")
        }
        return responseDatas
    }

    /**
     * The text and icon depend only on isFollowed, so this is called again after every change to
     * it.
     */
    private fun updateFollowState() {
        //已关注时隐藏关注图标
        if (isFollowed) {
            iv_follow.visibility = View.GONE
            tv_follow.text = "已关注"

        } else {//未关注时显示关注图标
            iv_follow.visibility = View.VISIBLE

            tv_follow.text = "关注"


        }
    }




    /**
     * A logged-in user (SpUtils "user_login" true) toggles the follow state through the presenter;
     * anyone else gets the login dialog. When presenter is null the click does nothing.
     */
    private fun initListener() {
        ll_follow.onSingleClick {
            if (SpUtils.get("user_login", false) == true) {
                if (isFollowed) {

                    presenter?.removeMaterial(anchorId)
                } else {

                    presenter?.collectMaterial(anchorId)
                }

            } else {
               AppDialogs.showLoginDialog(this@MaterialDetailActivity)
            }


        }
    }

    override fun initViews() {
        tv_title_middle.text = "方案详情"
        tv_title_middle.setTextColor(resources.getColor(R.color.black))
        iv_left_icon.setOnClickListener { finish() }
        redDetailId = intent.getIntExtra("red_detail_id", 0)
        initWebView()

        initListener()


        initStatusLayout(ll_root)

        // The loading layout stays until showRedDetail switches to the success layout.
        statusLayoutManager.showLoadingLayout()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        // Zoom is supported by pinch, while displayZoomControls = false hides the on-screen
        // buttons.
        val settings = mWebView.settings
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        settings.javaScriptEnabled = true
        settings?.pluginState = WebSettings.PluginState.ON
        settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings?.setSupportZoom(true)
        settings?.builtInZoomControls = true //支持缩放
        settings?.displayZoomControls = false //隐藏webview缩放按钮
        settings?.domStorageEnabled = true
        settings?.databaseEnabled = true
        // No cache is used, so each load fetches page resources from the network again.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存，只从网络获取数据
        settings?.allowFileAccess = false //不允许访问本地文件
        settings?.javaScriptCanOpenWindowsAutomatically = true
        settings?.loadsImagesAutomatically = true


        settings?.defaultTextEncodingName = "utf-8"
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // Lets http resources load inside content rendered in the WebView.
        settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        mWebView.webChromeClient = ProgressChromeClient()


        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

            }

            // Every navigation inside the WebView is handed to AdUrlIntents as an intent. A null
            // request becomes "".
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString() ?: ""

                AdUrlIntents.toUrlIntent(url).let {
                    startActivity(it)

                }
                // The page closes one second after the handoff, and the WebView stays on its
                // content until then.
                mWebView.postDelayed({
                    finish()
                }, 1000)
                // Returning true stops the WebView from loading the URL itself.
                return true
            }


        }


    }

    override fun loadData() {
        presenter?.loadMaterialDetail(redDetailId)
    }

    private class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }

    fun loadText(content: String?) {
        val settings = mWebView.settings
        var data = content ?: ""
        // Style attributes are removed first, then the h1 lines, and null content becomes an empty
        // body.
        data = removeH1Tags(removeStyleAttributes(data))

        settings?.useWideViewPort = false
        settings?.loadWithOverviewMode = false
        // A fixed head that sets full-width images, iframes and tables and a 13px body font is
        // placed before the content. No closing tags are added, and the base URL is null.
        mWebView.loadDataWithBaseURL(
            null, "<html><head><meta charset=\"utf-8\"><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width*0.9,initial-scale=1.0,maximum-scale=1.0,user-scalable=false\" /><meta name=\"apple-mobile-web-app-capable\" content=\"yes\" /><meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" /><meta name=\"black\" name=\"apple-mobile-web-app-status-bar-style\" /><style>img{width:100%;}</style><style>iframe{width:100%;}</style><style>table{width:100%;}</style><style>body{font-size:13px;}</style><title>mWebView</title>" + data,
            "text/html",
            "utf-8", null
        )
    }


    override fun showRedDetail(data: RedDetailEntity?) {
        // Switches to the success layout even when data is null, in which case the views keep
        // their layout defaults.
        statusLayoutManager.showSuccessLayout()

        data?.run {
            tv_title.text = title
            iv_win.isSelected = winOrLose
            iv_win.text = if (winOrLose) "胜" else "负"
            iv_win.setBackgroundResource(if (winOrLose) R.drawable.shape_material_win_bg else R.drawable.shape_material_loss_bg)
            tv_name.text = anchorName
            tv_time.text = releaseTime
            GlideImageLoader.loadAvatar(this@MaterialDetailActivity, anchorIcon, iv_avatar)
            // For example, sum 10 and wins 7 display "近10中7".
            tv_rate_tag.text = "近$sum"+"中$wins"
            tv_continue_red.text = "$continuousWin"+"选红"
            tv_intro.text = anchorDesc
            tv_team_home.text = teamInfo?.home?.teamName
            tv_team_away.text = teamInfo?.away?.teamName
            GlideImageLoader.loadImage(this@MaterialDetailActivity, teamInfo?.home?.teamLogo, iv_home_logo)
            GlideImageLoader.loadImage(this@MaterialDetailActivity, teamInfo?.away?.teamLogo, iv_away_logo)

            val labelAdapter = RedLabelAdapter()
            labelAdapter.setNewData(recentRecord)
            recycler_label.adapter = labelAdapter
            RecyclerViewUtil.addDivider(this@MaterialDetailActivity, recycler_label, R.color.transparent, 8, 0)
            tv_score.text = teamInfo?.home?.score.toString()
            tv_score_away.text = teamInfo?.away?.score.toString()
            tv_info.text = "$competitionShortName $matchDay $matchTime"


            // When matchOdds is null, ll_rate keeps its layout visibility.
            matchOdds?.run {
                ll_rate.visibility = View.VISIBLE
                tv_main.text = this.wins.toString()
                tv_tie.text = this.draw.toString()
                tv_guest.text = this.lose.toString()
            }

            tv_ball.text = "$oddsType"
            // A null or 0 sportsId shows "竞足", and any other value shows "竞篮".
            tv_type.text = if ((sportsId?.toInt() ?: 0) == 0) "竞足" else "竞篮"
            // Missing scores count as 0 here. Home 2 and away 1 selects ll_main, 1–3 selects
            // ll_guest, and equal scores such as 0–0 select ll_tie.
            val homeScore = teamInfo?.home?.score ?: 0
            val awayScore = teamInfo?.away?.score ?: 0
            when {
                homeScore > awayScore -> ll_main.isSelected = true
                homeScore < awayScore -> ll_guest.isSelected = true
                else -> ll_tie.isSelected = true
            }

            // Stores the follow state and anchorId the follow button needs, then refreshes the
            // button.
            isFollowed= this.follow
            this@MaterialDetailActivity.anchorId = this.anchorId ?: ""
            updateFollowState()

            //webView加载的内容
            loadText(content)
        }


    }



    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    /**
     * The WebView is stopped, cleared and destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading()
            mWebView.destroyDrawingCache()
            mWebView.removeAllViews()
            mWebView.clearHistory()
            mWebView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Any key, not only back, steps back in the WebView history while there is one.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Set only when the reflective onPause succeeds, so onResume resumes the WebView only after a
     * real pause.
     */
    private var webViewPaused: Boolean = false
    override fun onPause() {
        super.onPause()
        try {
            // Calls WebView.onPause by reflection, and any failure is only printed.
            val method = mWebView.javaClass.getMethod("onPause")
            method.invoke(mWebView)
            webViewPaused = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (webViewPaused) {
                val method = mWebView.javaClass.getMethod("onResume")
                method.invoke(mWebView)
                webViewPaused = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
