package com.welrozo.tv.player.app.ui.view

/** View of the Mine tab: the same interface as [ZeroView] (onUserInfoLoaded: the user info was loaded). */
typealias MineView = ZeroView
