/*
 * Navigation stays inside the view because a plain WebViewClient is set. The progressBar field is
 * shared between setProgressBar and the chrome client's progress callback. Call setProgressBar
 * before loadPage so the bar also tracks the first load. loadPage sets the JavaScript, DOM storage
 * and viewport settings before every load.
 */
package com.welrozo.tv.player.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * 协议弹窗里的网页：loadPage 打开链接（页内跳转留在本控件里），
 * setProgressBar 给的进度条跟随加载进度，加载完隐藏。
 */
class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private var progressBar: ProgressBar? = null

    init {
        webViewClient = WebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // With no bar set, progress reports are ignored.
                progressBar?.let {
                    it.progress = newProgress
                    // At 100 the bar is hidden. Any lower value shows it again, so a new
                    // navigation brings it back.
                    it.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                }
            }
        }
    }

    fun setProgressBar(progressBar: ProgressBar) {
        this.progressBar = progressBar
        // WebView reports progress from 0 to 100, so max is fixed to match.
        progressBar.max = 100
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadPage(url: String) {
        // The settings are applied before loadUrl so the page being loaded already gets them.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        loadUrl(url)
    }
}
