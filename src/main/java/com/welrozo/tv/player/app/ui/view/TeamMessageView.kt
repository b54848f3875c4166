/*
 * Receives team information, possibly null, through showTeamMessage.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.MatchTeamMsg
import com.dorrivex.baselibrary.base.BaseView

interface TeamMessageView : BaseView {

    /**
     * 展示球队信息
     */
    fun showTeamMessage(message: MatchTeamMsg?)

}
