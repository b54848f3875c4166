/*
 * Shows the "my feedback" screen with a title bar whose left icon closes the page and whose
 * right-hand 去反馈 text opens UserToFeedBackActivity. loadData and initFeedbackEntry have empty
 * bodies, so the page shows only what the activity_user_feedback layout holds.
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
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.base.IBasePresenter

/**
 * 我的反馈页面
 */
class UserFeedBackActivity :RefreshActivity<IBasePresenter>(),BaseView{
    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this
    override fun getLayoutId()=R.layout.activity_user_feedback
    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    private fun onBackClick(v: View?) {
        finish()
    }

    private fun onFeedbackClick(v: View?){
        // Opens the screen for writing new feedback.
        startActivity(UserToFeedBackActivity::class.java)
    }
    override fun loadData() {

    }

    override fun initView() {
        initStatusBar()
        findViewById<TextView>(id.tv_title_middle).text = "我的反馈"
        findViewById<ImageView>(id.iv_left_icon).setOnClickListener { onBackClick(it) }
        // Makes the right title slot visible and turns it into the 去反馈 entry.
        findViewById<TextView>(id.tv_title_right).visibility = View.VISIBLE
        findViewById<TextView>(id.tv_title_right).text = "去反馈"
        findViewById<TextView>(id.tv_title_right).setOnClickListener { onFeedbackClick(it) }
        initFeedbackEntry()
    }

    private fun initFeedbackEntry(){
    }
}
