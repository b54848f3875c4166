/*
 * Binds gift cells with the gold price, the selected look and the gift image.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.GiftBean
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

/**
 * activity may be null, and the image loader then uses the adapter's own context.
 */
class GiftAdapter(layoutResId: Int, data: List<GiftBean>?, private val activity: Activity?) :
    BaseQuickAdapter<GiftBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        // A null price shows 0.
        helper.setText(R.id.tv_gold, (item.gold ?: 0).toString())
        // The selected look follows item.select, so changing select shows only after the row is
        // bound again.
        helper.itemView.isSelected = item.select
        GlideImageLoader.loadGiftImage(activity ?: mContext, item.giftImg, helper.getView(R.id.iv_gift))
    }
}
