/*
 * Binds message rows into a paged list and appends later pages through the adapter's load-more
 * flow.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MessageBean
import com.qmtx.live.app.R

class MessageAdapter :
    BaseQuickAdapter<MessageBean.DataListBean, BaseViewHolder>(R.layout.item_message) {

    override fun convert(helper: BaseViewHolder, item: MessageBean.DataListBean) {
        helper.setText(R.id.tv_title,item.content)
            .setText(R.id.tv_time,item.title)
    }

    /** Adds a page of messages; an empty page ends the loading. */
    fun setLoadMore(list: List<MessageBean.DataListBean>?) {
        // Null counts as empty. loadMoreEnd marks that no page follows. loadMoreComplete after
        // addData lets the next scroll to the end request another page.
        if (list.isNullOrEmpty()) {
            loadMoreEnd()
        } else {
            addData(list)
            loadMoreComplete()
        }
    }
}
