package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchAnalysisEntity
import com.qmtx.live.app.R

/**
 * Standings table of one team: the header row, then home, away and total rows, ten columns each (empty columns hidden).
 */
class MatchAnalysisAdapter(layoutResId: Int, private val sportType: Int) :
    BaseQuickAdapter<MatchAnalysisEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: MatchAnalysisEntity) {
        // Both lists hold ten entries, so cols[i] always matches ids[i]: col1 goes to tv_1, col10
        // to tv_10.
        val cols = listOf(item.col1, item.col2, item.col3, item.col4, item.col5, item.col6, item.col7, item.col8, item.col9, item.col10)
        val ids = intArrayOf(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_10)
        // setGone(id, true) keeps a view visible, so only empty columns are removed and rows with
        // fewer columns shrink.
        ids.forEachIndexed { i, id -> helper.setText(id, cols[i]).setGone(id, cols[i].isNotEmpty()) }
    }
}
