package com.welrozo.tv.player.app.ui.view

/** View of the Mine tab: the same interface as [ZeroView] (showEmptyState = user info loaded). */
typealias MineView = ZeroView
