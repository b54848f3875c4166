/*
 * Displays the page at the intent's URL inside a WebView, set up once in initView; loadData is
 * empty, so the presenter fetches nothing. The back icon finishes the activity instead of stepping
 * back through the page history.
 */
package com.welrozo.lds.ui.webView

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.qmtx.live.app.R.id
import com.welrozo.tv.player.app.base.RefreshActivity

/**
 * 网页：广告等链接（extra "h5_url"）在应用内打开；链接为空或缺失时页面留空。
 */
class WebViewActivity : RefreshActivity<BasePresenter>(), BaseView {
    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this
    override fun getLayoutId() = R.layout.activity_web_view
    /**
     * Returning null builds no toolbar; the layout's own back icon and middle title are wired in
     * initView instead.
     */
    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    override fun loadData() {
    }

    override fun initView() {
        initStatusBar()
        findViewById<ImageView>(id.iv_left_icon).setOnClickListener { finish() }
        val webView = findViewById<WebView>(id.web_view)
        // Setting a plain WebViewClient keeps link taps inside this WebView rather than handing
        // them to another app.
        webView.webViewClient = WebViewClient()
        // The page's own title fills the title bar once it is known.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                findViewById<TextView>(id.tv_title_middle).text = title
            }
        }
        val url = intent.getStringExtra("h5_url")
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }
}
