/*
 * Shows one message from the message center. The MessageBean.DataListBean passed as the
 * serializable extra MESSAGE_DETAIL fills the title and content views, and the back icon closes
 * the screen. Nothing is fetched from the network, so loadData stays empty.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.IBasePresenter
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.MessageBean

/**
 * 消息详情：消息中心点开的一条消息（MESSAGE_DETAIL）
 */
class MessageDetailActivity : RefreshActivity<IBasePresenter>() {

    override fun getLayoutId(): Int = R.layout.activity_message_detail

    override fun initView() {
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_middle).text = "消息详情"
        // A missing extra gives null here, and the safe calls below then set null text, which a
        // TextView shows as empty.
        val message = intent.getSerializableExtra("MESSAGE_DETAIL") as MessageBean.DataListBean?
        findViewById<TextView>(R.id.tv_title).text = message?.title
        findViewById<TextView>(R.id.tv_content).text = message?.content
    }

    override fun loadData() {
    }

    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this
}
