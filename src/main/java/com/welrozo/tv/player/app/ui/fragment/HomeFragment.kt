package com.welrozo.tv.player.app.ui.fragment

/** The home (live) tab of MainActivity: MatchAllFragment plays it. */
typealias HomeFragment = MatchAllFragment
