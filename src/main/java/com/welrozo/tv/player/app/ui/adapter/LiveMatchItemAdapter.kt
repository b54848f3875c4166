package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity

/**
 * The given layout is inflated for each row, and the activity is the Glide context for every image
 * this adapter loads.
 */
class LiveMatchItemAdapter(layoutResId: Int, private val baseActivity: BaseActivity<*>) : BaseQuickAdapter<MatchContentBean.MatchListsBean.MatchInfosBean.GuidesBean, BaseViewHolder>(layoutResId) {

    /**
     * Binds one guide card: the live gif and its visibility, the recommend mark, a sport label,
     * cover, name and avatar.
     */
    override fun convert(helper: BaseViewHolder, item: MatchContentBean.MatchListsBean.MatchInfosBean.GuidesBean) {
        val iv_live = helper.getView<ImageView>(R.id.iv_live)
        val iv_recommend = helper.getView<View>(R.id.iv_recommend)
        val tv_detail_type = helper.getView<TextView>(R.id.tv_detail_type)
        // The live gif is always loaded; item.status decides whether it is seen.
        GlideImageLoader.loadBitmapResource(baseActivity, R.mipmap.icon_live_living_gif,iv_live)
        // The recommend mark shows only when recommend is 1.
        iv_recommend.visibility = if (item.recommend == 1) View.VISIBLE else View.GONE
        iv_live.visibility = if (item.status == 1) View.VISIBLE else View.GONE
        // sportType 1 picks the first label, and every other value, 0 included, falls to the
        // second.
        tv_detail_type.text = if (item.sportType == 1) "篮球" else "足球"
        // The cover falls back to the live placeholder image while loading or when the URL fails.
        GlideImageLoader.loadContextImageWithPlaceholder(baseActivity, item.matchCutImg, helper.getView(R.id.iv_cover), 4, R.mipmap.bg_live_place_holder)
        helper.setText(R.id.tv_name, item.name)
        GlideImageLoader.loadAvatar(baseActivity, item.avatar, helper.getView(R.id.iv_avatar))

    }
}
