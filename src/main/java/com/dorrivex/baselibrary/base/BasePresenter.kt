package com.dorrivex.baselibrary.base

/**
 * The older name of [IBasePresenter]; both name the same interface, so the presenter bounds of
 * ToolbarActivity/BaseListFragment/BaseMvpFragment and RefreshActivity agree.
 */
typealias BasePresenter = IBasePresenter
