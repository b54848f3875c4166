package com.welrozo.tv.player.app.ui.fragment

/** The pick list of one sport on an expert's page; MaterialListFragment does that job. */
typealias MaterialFragment = MaterialListFragment
