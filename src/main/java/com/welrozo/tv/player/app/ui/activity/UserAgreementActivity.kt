/*
 * Shows the user agreement screen from the activity_user_agreement layout. initView sets up the
 * status bar, titles the page 用户协议 and makes the left icon close it, while loadData requests
 * nothing.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qmtx.live.app.R.id
import com.welrozo.tv.player.app.base.RefreshActivity
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView

/**
 * 用户协议页面
 */
class UserAgreementActivity :RefreshActivity<BasePresenter>(),BaseView{
    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this
    override fun getLayoutId()=R.layout.activity_user_agreement
    /**
     * No builder is returned; the title comes from the layout's own title views.
     */
    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    private fun onBackClick(v: View?) {
        finish()
    }

    override fun loadData() {

    }
    override fun initView() {
        initStatusBar()
        findViewById<TextView>(id.tv_title_middle).text = "用户协议"
        findViewById<ImageView>(id.iv_left_icon).setOnClickListener { onBackClick(it) }
    }
}
