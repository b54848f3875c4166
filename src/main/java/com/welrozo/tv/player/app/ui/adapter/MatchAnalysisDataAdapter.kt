/*
 * Binds recent-record rows: the name, wins, draws and losses as text, plus a team logo loaded
 * through the fragment.
 */
package com.welrozo.tv.player.app.ui.adapter

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchRecentDto
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R

/**
 * Recent records: the first row is the home team's, the others the away team's, with wins, draws and losses.
 */
class MatchAnalysisDataAdapter(
    layoutResId: Int, private val homeLogo: String?, private val awayLogo: String?,
    private val fragment: Fragment, private val fromLivePage: Boolean
) : BaseQuickAdapter<MatchRecentDto, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: MatchRecentDto) {
        helper.setText(R.id.tv_name, item.teamRecordName)
            .setText(R.id.tv_win, item.teamRecordWin)
            .setText(R.id.tv_tie, item.teamRecordTie)
            .setText(R.id.tv_lost, item.teamRecordLost)
        // Header views count in adapterPosition, so subtracting headerLayoutCount gives the data
        // index. For example, with one header the first data row has position 1 and index 0 and
        // gets homeLogo, and every other row gets awayLogo.
        val logo = if (helper.adapterPosition - headerLayoutCount == 0) homeLogo else awayLogo
        GlideImageLoader.loadTeamLogo(fragment, logo, helper.getView(R.id.iv_logo))
    }
}
