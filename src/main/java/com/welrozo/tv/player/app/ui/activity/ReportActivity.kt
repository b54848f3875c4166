/*
 * Complaint screen that lists six fixed reasons in a RecyclerView and lets the user select exactly
 * one. It also shows a running count of characters left for the detail text. Submitting checks
 * only that a reason is chosen, then shows a confirmation toast and closes the screen.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.ReportEntity
import com.welrozo.tv.player.app.ui.adapter.ReportAdapter
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_report.*

class ReportActivity : RefreshActivity<BasePresenter>(), BaseView {
    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }

    override fun loadData() {

    }

    // Holds the text of the tapped reason; it stays empty until a row is tapped, which is what the
    // submit check tests.
    private var selectedReason: String = ""

    override fun initView() {
        // fullScreen and findRecyclerView run before initAdapter because the adapter setup needs
        // recyclerView, and the !! in the divider call would throw if it were not found.
        fullScreen()
        findRecyclerView()
        initAdapter()
        tv_title_middle.text = "投诉"
        iv_left_icon.setOnClickListener { finish() }
        initListener()
    }

    private fun initAdapter() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        val adapter = ReportAdapter()
        recyclerView?.adapter = adapter
        //投诉原因
        val reasons = ArrayList<ReportEntity>()
        reasons.add(ReportEntity("低俗色情"))
        reasons.add(ReportEntity("违法违规"))
        reasons.add(ReportEntity("线下导流"))
        reasons.add(ReportEntity("涉嫌欺诈"))
        reasons.add(ReportEntity("辱骂我或他人"))
        reasons.add(ReportEntity("疑似/教唆自残自杀"))
        adapter.setNewData(reasons)
        RecyclerViewUtil.addDivider(this, recyclerView!!, R.color.view_color, 1)
        // Single selection: every row is cleared, the tapped row is set and its text is stored.
        // All rows are then refreshed with the "report" payload so the adapter can rebind just the
        // selection state. For example, tapping position 2 selects 线下导流 and deselects the other
        // five.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ReportEntity
            adapter.data.forEach {
                (it as ReportEntity).selected = false
            }
            item.selected = true
            selectedReason = item.report
            adapter.notifyItemRangeChanged( 0,adapter.itemCount,"report")
        }
    }

    private fun initListener() {
        et_detail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows 500 minus the current length, so 120 typed characters display "380"; a
                // null Editable counts as 0.
                tv_edit_number.text = (500 - (s?.length ?: 0)).toString()
            }
        })

        // The only requirement is a selected reason; the detail text is not checked.
        tv_report.setOnClickListener {
            if (selectedReason.isEmpty()) {
                ToastUtil.show("请选择投诉原因")
                return@setOnClickListener
            }
            ToastUtil.show("提交成功,请等待审核")
            finish()
        }
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this@ReportActivity
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun getCtx(): Context {
        return this@ReportActivity
    }
}
