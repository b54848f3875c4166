/*
 * Shows the user's gold (元宝) balance. initView sets the status bar, title and back button, then
 * loadCoinBalance reads the cached LiveUserBean from SpUtils and writes its gold into tv_coin.
 * Nothing is fetched from a presenter, so the figure is whatever was last stored locally.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qmtx.live.app.R.id
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.utils.SpUtils

/**
 * 元宝余额页面
 */
class UserCoinActivity :RefreshActivity<BasePresenter>(),BaseView{
    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this
    override fun getLayoutId()=R.layout.activity_user_coin
    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    private fun onBackClick(v: View?) {
        finish()
    }

    override fun loadData() {

    }

    /**
     * If no user bean is stored, tv_coin keeps its layout text.
     */
    private fun loadCoinBalance(){
        val userInfo = SpUtils.get("live_user_bean") as LiveUserBean?
        userInfo?.let {
            findViewById<TextView>(id.tv_coin).text = it.gold.toString()
        }
    }


    override fun initView() {
        initStatusBar()
        findViewById<TextView>(id.tv_title_middle).text = "元宝"
        findViewById<ImageView>(id.iv_left_icon).setOnClickListener { onBackClick(it) }
        // Runs after the title setup, so the balance is filled in once when the screen is first
        // built and is not refreshed on resume.
        loadCoinBalance()
    }
}
