/*
 * Searches experts by name and lists the matching items; nothing loads until the search button is
 * pressed. The trimmed keyword goes to SpecialBallPresenter.searchSpecialBalls, which answers
 * through showSpecialBallItems. Tapping an item opens MaterialDetailActivity with the item's id as
 * red_detail_id.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.SpecialBallItemBean
import com.welrozo.tv.player.app.ui.adapter.HaveMaterialListAdapter
import com.welrozo.tv.player.app.ui.presenter.SpecialBallPresenter
import com.welrozo.tv.player.app.ui.view.SpecialBallListView

/**
 * 搜索专家：按名字搜索，结果是专家的推荐列表
 */
class SearchSpecialistActivity : RefreshActivity<SpecialBallPresenter>(), SpecialBallListView {

    /**
     * Created with the activity, so it already exists when initView attaches it and when results
     * arrive.
     */
    private val adapter = HaveMaterialListAdapter()

    override fun getLayoutId(): Int = R.layout.activity_search_specialist

    override fun initView() {
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.mRecyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, i ->
            val intent = Intent(this, MaterialDetailActivity::class.java)
            // The click lambda's own adapter parameter shadows the field, so the item is read from
            // the adapter that was clicked.
            intent.putExtra("red_detail_id", (adapter.getItem(i) as SpecialBallItemBean).id)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            // Trimming makes a keyword of only spaces count as empty, so it only shows the toast.
            val keyword = findViewById<EditText>(R.id.et_search).text.toString().trim()
            if (keyword.isEmpty()) {
                ToastUtil.show("请输入专家名字")
            } else {
                presenter?.searchSpecialBalls(keyword)
            }
        }
    }

    override fun loadData() {
    }

    override fun showSpecialBallItems(items: List<SpecialBallItemBean>?) {
        // Each search replaces the whole list, and a null answer clears it.
        adapter.setNewData(items ?: emptyList<SpecialBallItemBean>())
    }

    override fun getBaseActivity(): BaseActivity<*> = this
    override fun getCtx(): Context = this
}
