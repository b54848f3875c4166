/*
 * Shows an about screen. initView sets up the layout's own title and back button, then fills in
 * the app name read from AppConfig under the APP_NAME key and a version text; loadData does
 * nothing.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.utils.AppConfig
import com.mirkowu.basetoolbar.BaseToolbar
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView

/**
 * @description 关于
 */

class AboutActivity : RefreshActivity<BasePresenter>(), BaseView {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView() {
        initCommonView()
        findViewById<TextView>(R.id.tv_title_middle).text = "关于"
        findViewById<TextView>(R.id.tv_title_middle).setTextColor(resources.getColor(R.color.black))
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_name).text = AppConfig.getValue("APP_NAME")
        // The version shown is this fixed string, not one read from the installed package.
        findViewById<TextView>(R.id.tv_version).text = "1.0.0"
    }

    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this

    /**
     * Returning null leaves the layout's title views, set up in initView, as this screen's only
     * header.
     */
    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun loadData() {
    }

}
