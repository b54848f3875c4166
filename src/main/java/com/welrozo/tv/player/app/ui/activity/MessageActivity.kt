/*
 * Shows the message center as a list of messages and opens one in MessageDetailActivity when
 * tapped. initViews sets up the refresh layout, title and recycler and requests the current page
 * from the presenter. The result comes back through showMessages, which passes it to the adapter's
 * setLoadMore. The tapped item is sent as a Serializable under "MESSAGE_DETAIL". Each onResume
 * reapplies the status bar color and light mode.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.MessageBean
import com.welrozo.tv.player.app.ui.adapter.MessageAdapter
import com.welrozo.tv.player.app.ui.presenter.MessagePresenter
import com.welrozo.tv.player.app.ui.view.MessageListView
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : RefreshActivity<MessagePresenter>(), MessageListView {
    // Created in setupRecycler, so showMessages does nothing if it runs before initViews.
    private var messageAdapter: MessageAdapter? = null

    // Empty, so this screen loads only through loadMessages in initViews.
    override fun loadData() {
    }

    override fun initViews() {
        initRefreshLayout()
        tv_title_middle.text = "消息中心"
        iv_left_icon.setOnClickListener { finish() }
        findRecyclerView()
        setupRecycler()
        // Requests whatever value page holds when initViews runs.
        loadMessages()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun showMessages(list: List<MessageBean.DataListBean>?) {
        // The list is handed to setLoadMore, and a null list is passed through unchanged.
        messageAdapter?.setLoadMore(list)
    }

    private fun loadMessages() = presenter?.loadMessages(page)

    private fun setupRecycler() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@MessageActivity)
        }
        messageAdapter = MessageAdapter().apply{}
        recyclerView?.let { RecyclerViewUtil.addDivider(this, it, R.color.view_color, 5, 1) }
        recyclerView?.adapter = messageAdapter
        // The item at the tapped position is cast to DataListBean, so the adapter must hold that
        // type.
        messageAdapter?.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(this@MessageActivity, MessageDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("MESSAGE_DETAIL", adapter.getItem(position) as MessageBean.DataListBean)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        //设置状态栏颜色
        com.mirkowu.statusbarutil.StatusBarUtil.setStatusBarColor(this, getColor(R.color.color_F8F8F8))

        com.mirkowu.statusbarutil.StatusBarUtil.setStatusBarLightMode(this, 3)

    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {return null}

    override fun getCtx(): Context {return this}

    override fun getBaseActivity(): BaseActivity<*> {return this}
}
