/*
 * Robolectric tests drive the news screens against the BackendTest backend: the tab fragment with
 * its tag pages, the paged article list, and the article page with its like button. openArticle
 * starts NewsDetailActivity with an article id in the news_detail extra and returns once the page
 * has loaded. The like helper builds on that page: it taps the like view and waits for either a
 * new label or a toast. The like tests call signIn first. aLikeCountsOncePerUser opens the same
 * article twice, so the second page reads the state the first like left behind.
 */
package com.welrozo.tv.player.app.news

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrivex.baselibrary.base.BaseActivity
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.ui.activity.NewsDetailActivity
import com.welrozo.tv.player.app.ui.fragment.NewsAllFragment
import com.welrozo.tv.player.app.ui.fragment.NewsMainFragment
import com.welrozo.tv.player.app.ui.fragment.NewsNormalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewsTest : BackendTest() {

    /**
     * Waiting for both a non-empty title and the 相关推荐 heading means the detail answer has filled
     * the page before callers read texts or tap like.
     */
    private fun openArticle(id: String) = Robolectric.buildActivity(NewsDetailActivity::class.java,
        Intent().putExtra("news_detail", id)).setup().get().also { a -> waitFor { a.texts().contains("相关推荐") && a.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() } }

    /**
     * Reads text from the whole decor view, so the title, the like label and the recommendation
     * rows all land in one list.
     */
    private fun NewsDetailActivity.texts() = window.decorView.texts()

    private fun NewsDetailActivity.like(): String {
        val like = findViewById<TextView>(R.id.tv_like)
        val before = like.text.toString()
        like.performClick()
        // The toast branch covers a repeated like: the label stays the same and a toast appears
        // instead, so waiting on the label alone would never end.
        waitFor { like.text.toString() != before || ShadowToast.getTextOfLatestToast() != null }
        return like.text.toString()
    }

    @Test
    fun newsTabShowsTagsAndOpensAnArticle() {
        val news = show(NewsMainFragment.newInstance())
        // A known article title appearing means the first tag's list has loaded, not just the tab
        // strip.
        waitFor { news.requireView().texts().contains("欧冠十六强抽签结果出炉") }
        assertTrue(news.requireView().texts().containsAll(listOf("热门", "足球", "篮球", "综合")))
        // single() fails unless exactly one NewsAllFragment sits among the child fragments, which
        // is the hot tag's page.
        val list = news.childFragmentManager.fragments.filterIsInstance<NewsAllFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // findViewHolderForAdapterPosition only finds rows that are laid out; the third row
        // carries article id 103, as the extra checked below shows.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Robolectric records started intents instead of launching them, so the detail screen is
        // checked through its intent.
        val started = shadowOf(news.requireActivity()).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, started.component?.className)
        assertEquals("103", started.getStringExtra("news_detail"))
    }

    @Test
    fun hotTagGetsTheBannerPageOtherTagsThePlainList() {
        val news = show(NewsMainFragment.newInstance())
        val pager = news.requireView().findViewById<ViewPager2>(R.id.vp_main)
        waitFor { pager.adapter != null }
        val pages = pager.adapter as FragmentStateAdapter
        // createFragment builds a fresh page for each position: the first tag gets NewsAllFragment
        // and the other three get NewsNormalFragment.
        assertEquals(listOf(NewsAllFragment::class, NewsNormalFragment::class, NewsNormalFragment::class, NewsNormalFragment::class),
            (0 until pages.itemCount).map { pages.createFragment(it)::class })
    }

    @Test
    fun newsTabWithoutTagsShowsTheEmptyState() {
        // The edit must come before show(), because the fragment reads the tags on its first
        // request.
        BackendServer.data("news.json").remove("tags") // the tag list comes back as null
        val news = show(NewsMainFragment.newInstance())
        waitFor { news.requireActivity().window.decorView.texts().contains("暂无数据") } // in place of the tabs
    }

    @Test
    fun listPagesUntilTheLastPage() {
        val hot = show(NewsAllFragment.newInstance("1", "热门"))
        // The 没有更多数据 footer shows only after the last page has come in, so this wait covers every
        // page request.
        waitFor { hot.requireView().texts().contains("没有更多数据") }
        val titles = hot.requireView().texts()
        assertTrue(titles.contains("篮球世界杯预选赛名单出炉"))
        // The count of 12 is the total across all loaded pages, read from the adapter's data
        // rather than from the visible rows.
        assertEquals(12, (hot.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter as BaseQuickAdapter<*, *>).data.size)
    }

    @Test
    fun articlePageShowsTheArticleAndTakesALike() {
        signIn()
        val page = openArticle("101")
        // Before the like, the label reads 点赞 20.
        assertTrue(page.texts().containsAll(listOf("英超第20轮前瞻：榜首大战一触即发", "点赞 20", "欧冠十六强抽签结果出炉")))
        // One like bumps the count to 21 and switches the label's wording to 已赞.
        assertEquals("已赞 21", page.like())
    }

    @Test
    fun aLikeCountsOncePerUser() {
        signIn()
        openArticle("102").like()
        val again = openArticle("102")
        // The reopened page loads the article already marked as liked, at 28.
        assertEquals("已赞 28", again.findViewById<TextView>(R.id.tv_like).text.toString())
        assertEquals("已赞 28", again.like())
        // The second like leaves the count at 28 and ends with this refusal toast.
        assertEquals("已经点过赞了", ShadowToast.getTextOfLatestToast())
    }
}
