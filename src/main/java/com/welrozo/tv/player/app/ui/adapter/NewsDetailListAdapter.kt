/*
 * Binds related-article rows into a layout chosen by the caller, showing each title and cover
 * image.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.AssociateArticle
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity

class NewsDetailListAdapter(layoutResId: Int,private val activity: BaseActivity<*>) :
    BaseQuickAdapter<AssociateArticle, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: AssociateArticle) {
        helper.setText(R.id.tv_title,item.title)
        // The cover loads through the activity passed at construction rather than the row view,
        // using the news placeholder.
        GlideImageLoader.loadContextImageWithPlaceholder(activity,item.coverPicture,helper.getView(R.id.iv_cover),4,R.mipmap.bg_live_news_place_holder)

    }
}
