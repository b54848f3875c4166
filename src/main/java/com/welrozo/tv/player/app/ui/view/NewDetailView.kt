/*
 * Reports a click result as a Boolean flag and delivers a non-null detail entity.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.NewDetailEntity
import com.dorrivex.baselibrary.base.BaseView

interface NewDetailView : BaseView {

    fun onClickSuccess(flag: Boolean)

    fun onDetail(new: NewDetailEntity)
}
