/*
 * Binds tag names into a layout chosen by the caller. NewsListAdapter uses it for the small tag
 * strip inside each news row.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.NewsListTag
import com.qmtx.live.app.R

class NewsLabelAdapter(layoutResId: Int) :
    BaseQuickAdapter<NewsListTag, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: NewsListTag) {
        helper.setText(R.id.tv_label,item.name)
    }

}
