/*
 * Shows one article, whose id arrives as the news_detail string extra, with its related articles
 * and a like button. initViews wires the views and shows the loading layout. loadData asks
 * NewDetailPresenter for the detail, and onDetail fills the page, switches to the success layout
 * and sets the like state. A like goes through the presenter only for a logged-in user, and
 * onClickSuccess updates the count on screen without reloading.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Intent
import android.text.Html
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.AssociateArticle
import com.welrozo.tv.player.app.bean.NewDetailEntity
import com.welrozo.tv.player.app.ui.adapter.NewsDetailListAdapter
import com.welrozo.tv.player.app.ui.presenter.NewDetailPresenter
import com.welrozo.tv.player.app.ui.view.NewDetailView
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.UserSession
import com.qmtx.live.app.R
import kotlinx.android.synthetic.main.activity_news_detail.*

/**
 * 资讯详情: the article ("news_detail" = its id) with its related articles, and liking it.
 */
class NewsDetailActivity : RefreshActivity<NewDetailPresenter>(), NewDetailView {

    // Null when the extra is absent; it is passed to the presenter unchanged.
    private var newsId: String? = null
    // The shown count is fakeLike from the detail plus one for each like counted on this screen.
    private var likeCount = 0
    private var isLike = false
    private lateinit var listAdapter: NewsDetailListAdapter

    override fun getLayoutId(): Int = R.layout.activity_news_detail

    override fun initViews() {
        newsId = intent.getStringExtra("news_detail")
        iv_left_icon.setOnClickListener { finish() }
        listAdapter = NewsDetailListAdapter(R.layout.item_news_detail, this)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = listAdapter
        // A related article opens in a new detail page.
        listAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as AssociateArticle
            // Related ids are sent as strings because this screen reads its id with
            // getStringExtra.
            startActivity(Intent(this, NewsDetailActivity::class.java).putExtra("news_detail", bean.id.toString()))
        }
        tv_like.setOnClickListener {
            // The server counts one like per user and answers a repeat with an error.
            if (UserSession.isLoggedIn()) presenter?.likeArticle(newsId) else AppDialogs.showLoginDialog(this)
        }
        initStatusLayout(ll_root)
        statusLayoutManager.showLoadingLayout()
    }

    override fun loadData() {
        presenter?.loadDetail(newsId)
    }

    override fun onDetail(new: NewDetailEntity) {
        statusLayoutManager.showSuccessLayout()
        tv_title.text = new.title
        tv_time.text = new.releaseTime
        // A null body renders as empty text, so Html.fromHtml never gets null.
        tv_content.text = Html.fromHtml(new.content ?: "")
        likeCount = new.fakeLike ?: 0
        isLike = new.isLike
        showLike()
        listAdapter.setNewData(new.associateArticles)
    }

    /** true: the like was counted. */
    override fun onClickSuccess(flag: Boolean) {
        // On false nothing changes, so the count stays as loaded.
        if (!flag) return
        // For example, fakeLike 12 first shows 点赞 12, and after a counted like it shows 已赞 13.
        likeCount++
        isLike = true
        showLike()
    }

    private fun showLike() {
        tv_like.text = (if (isLike) "已赞 " else "点赞 ") + likeCount
    }
}
