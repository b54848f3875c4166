/*
 * Presenter with no state and no requests: attachView only casts its argument to EmptyMarkerView,
 * which throws ClassCastException for any other display type.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.ui.view.EmptyMarkerView
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter

class FeedbackPresenter : IBasePresenter {

    override fun attachView(view: IBaseDisplay?) {
        (view as EmptyMarkerView)
    }

    override fun detachView() {
    }

    fun doNothing() {

    }
}
