/*
 * Takes a feedback text. The submit button refuses empty input with a toast. Otherwise it calls
 * presenter.doNothing, shows the 反馈成功 toast and closes the screen.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.TextUtils
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.FeedbackPresenter
import com.welrozo.tv.player.app.ui.view.EmptyMarkerView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_user_to_feedback.*

/**
 * 去反馈: the form for a new feedback.
 */
class UserToFeedBackActivity : RefreshActivity<FeedbackPresenter>(), EmptyMarkerView {

    override fun getLayoutId(): Int = R.layout.activity_user_to_feedback

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun loadData() {
    }

    override fun initView() {
        tv_title_middle.text = "意见反馈"
        iv_left_icon.setOnClickListener { finish() }
        tv_submit.text = "提交"
        tv_submit.setOnClickListener {
            // The toast call is the lambda's return value, so an empty field ends the click here
            // and the screen stays open.
            if (TextUtils.isEmpty(et_feedback.text)) return@setOnClickListener ToastUtil.showToast("请输入反馈内容")
            presenter?.doNothing()
            ToastUtil.showToast("反馈成功")
            finish()
        }
    }
}
