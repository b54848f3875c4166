package com.welrozo.tv.player.app.ui.presenter

/** The live room's news list (NewsListFragment) asks for the tag list presenter under this name. */
typealias NewsPresenter2 = NewsDetailPresenter
