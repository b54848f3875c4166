/*
 * Binds a specialist row with the avatar, name and at most one tag, the first entry of tagName.
 * The tag view is hidden before each bind and shown again only when a first tag exists.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.SpecialistBean
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

class HaveMaterialSpecialistAdapter : BaseQuickAdapter<SpecialistBean, BaseViewHolder>(R.layout.item_have_material) {

    override fun convert(helper: BaseViewHolder, item: SpecialistBean) {
        helper.itemView.let {
            GlideImageLoader.loadAvatarFromView(it, item.anchorIcon, helper.getView(R.id.iv_avatar))
            // Hidden first, so a recycled row with an empty or null tag does not keep the
            // previous row's tag.
            helper.setGone(R.id.tv_type, false)
            item.tagName?.let { name ->
                if (name.isNotEmpty()) {
                    // setGone(..., true) makes the view visible again after it was hidden above.
                    helper.setText(R.id.tv_type, name[0]).setGone(R.id.tv_type, true)
                }
            }
            helper.setText(R.id.tv_name, item.anchorName)
        }

    }
}
