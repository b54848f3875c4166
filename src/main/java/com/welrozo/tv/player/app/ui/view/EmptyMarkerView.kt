package com.welrozo.tv.player.app.ui.view

import com.dorrivex.baselibrary.base.BaseView

/**
 * Flag
 * 无数据
 */
interface EmptyMarkerView : BaseView
