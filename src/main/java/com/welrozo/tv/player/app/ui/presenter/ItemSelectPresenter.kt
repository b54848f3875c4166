/*
 * Clears the room info shown in an attached RoomInfoView; clearSelection ignores its id and always
 * passes null to showRoomInfo.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.ui.view.RoomInfoView
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView

class ItemSelectPresenter : BasePresenter {
    private var view: RoomInfoView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView as RoomInfoView?
    }

    fun clearSelection(id: String) {
        view?.showRoomInfo(null)
    }

    override fun detachView() {
    }
}
