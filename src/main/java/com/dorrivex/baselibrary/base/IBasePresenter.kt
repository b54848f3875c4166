package com.dorrivex.baselibrary.base

/**
 * A presenter, created by the activity and fragment bases from their type argument. Presenters
 * override one of the two attachView overloads; the bases always call the IBaseDisplay one, which
 * passes a BaseView on to the other.
 */
interface IBasePresenter {

    fun attachView(view: IBaseDisplay?) {
        // A view that is not a BaseView is dropped, so the BaseView overload never receives it.
        if (view is BaseView) attachView(view as BaseView?)
    }

    fun attachView(view: BaseView?) {}

    fun detachView()
}
