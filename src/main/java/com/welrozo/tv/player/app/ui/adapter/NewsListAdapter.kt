/*
 * Binds news rows with a title, like count and cover, plus a horizontal strip of tags. Each bind
 * builds a fresh NewsLabelAdapter for that strip, which shows at most two tags.
 */
package com.welrozo.tv.player.app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.NewsListEntity
import com.welrozo.tv.player.app.bean.NewsListTag
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.AppManager
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

class NewsListAdapter :
    BaseQuickAdapter<NewsListEntity, BaseViewHolder>(R.layout.item_news) {

    override fun convert(helper: BaseViewHolder, item: NewsListEntity) {
        helper.setText(R.id.tv_title,item.title)
            .setText(R.id.tv_like_count,item.fakeLike.toString())
        GlideImageLoader.loadViewImageWithPlaceholder(helper.itemView,item.coverPicture,helper.getView(R.id.iv_cover),4,R.mipmap.bg_live_news_place_holder)
        val recycler_label = helper.getView<RecyclerView>(R.id.recycler_label)
        // The layout manager and adapter are reset on every bind, so a recycled row's nested list
        // drops the previous item's tags.
        recycler_label.layoutManager = LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false)
        //标签列表
        val labelAdapter = NewsLabelAdapter(R.layout.item_news_label)
        // A recycled RecyclerView keeps its decorations, so the divider is added only once. When
        // AppManager reports no current activity, nothing is added and a later bind tries again.
        if (recycler_label.itemDecorationCount == 0) {
            val activity = AppManager.getInstance().currentActivity() as BaseActivity<*>?
            if (activity != null) {
                //设置分割单元
                RecyclerViewUtil
                    .addDivider(
                        activity,
                        recycler_label,
                        R.color.transparent,
                        4,
                        0
                    )
            }
        }
        recycler_label.adapter = labelAdapter
        val tags = item.tags
        tags?.let {
            // More than two tags keeps only the first two non-null entries: five tags show two, or
            // one if the second is null. Two or fewer are shown as given, and null tags leave the
            // new adapter empty.
            if(tags.size > 2){
                val tagList = ArrayList<NewsListTag>()
                val tag1 = tags[0]
                val tag2 = tags[1]
                tag1?.let {
                    tagList.add(it)
                }
                tag2?.let {
                    tagList.add(it)
                }
                labelAdapter.setNewData(tagList)
            }else{
                labelAdapter.setNewData(tags)
            }

        }
    }
}
