/*
 * Shows one live source row: the title comes from liveName, and the provider line wraps provider
 * in a fixed phrase. Kotlin string concatenation turns a null provider into the text null.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchLiveBean
import com.qmtx.live.app.R

class MatchLiveAdapter protected constructor() : BaseQuickAdapter<MatchLiveBean, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: MatchLiveBean) {
        helper.setText(R.id.tv_title, item.liveName)
                .setText(R.id.tv_provider, "由“"+item.provider+"”提供")
    }
}
