/*
 * Extends the RxJava Observer with start, success, API-error and finish hooks.
 */
package com.dorrivex.baselibrary.network

import io.reactivex.rxjava3.core.Observer

interface Callback<T> : Observer<T> {

    fun onStart()

    fun onSuccess(data: T?)

    fun onApiException(e: ApiException)

    fun onFinish()
}
