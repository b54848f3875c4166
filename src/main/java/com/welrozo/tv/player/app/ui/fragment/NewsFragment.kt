package com.welrozo.tv.player.app.ui.fragment

/** The news tab of MainActivity: NewsMainFragment plays it. */
typealias NewsFragment = NewsMainFragment
