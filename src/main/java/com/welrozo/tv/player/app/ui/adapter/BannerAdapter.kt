/*
 * Binds banner pages: each page shows one BannerBean image, loaded from picPath into item_banner's
 * image view.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.widget.ImageView
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 轮播图：每页一张 picPath 图片；rounded 为 true 时图片带圆角
 */
class BannerAdapter(private val rounded: Boolean = false) : BaseBannerAdapter<BannerBean>() {

    override fun getLayoutId(viewType: Int) = R.layout.item_banner

    override fun bindData(holder: BaseViewHolder<BannerBean>, data: BannerBean, position: Int, pageSize: Int) {
        val image = holder.findViewById<ImageView>(R.id.iv_banner)
        // rounded is fixed at construction, so all pages of one banner have the same shape; 8 is
        // the corner value passed to the loader.
        if (rounded) {
            GlideImageLoader.loadRoundedContextImage(image.context, data.picPath, image, 8)
        } else {
            GlideImageLoader.loadImage(image.context, data.picPath, image)
        }
    }
}
