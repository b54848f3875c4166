package com.welrozo.tv.player.app.ui.presenter

/** MainActivity's presenter: UpdatePresenter does its update check. */
typealias MainPresenter = UpdatePresenter
