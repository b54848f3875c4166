/*
 * Adapts the Observer events to the Callback hooks, so subclasses override only the hooks they
 * need.
 */
package com.dorrivex.baselibrary.network

import com.dorrivex.baselibrary.base.IBaseDisplay
import io.reactivex.rxjava3.disposables.Disposable

abstract class RxCallback<T> : Callback<T> {

    private var mView: IBaseDisplay? = null

    override fun onSubscribe(d: Disposable) {
        onStart()
    }

    override fun onNext(data: T) {
        onSuccess(data)
    }

    /**
     * An RxJava3NullException is reported as a success with null data, and an ApiException goes to
     * onApiException. Any other error reaches neither hook, yet onFinish is still called through
     * onComplete.
     */
    override fun onError(e: Throwable) {
        if (e is RxJava3NullException) {
            // 对于data为null，特殊处理
            onSuccess(null)
        } else if (e is ApiException) {
            onApiException(e)
        }
        onComplete()
    }

    override fun onComplete() {
        onFinish()
    }

    override fun onStart() {
    }

    override fun onApiException(e: ApiException) {
    }

    override fun onFinish() {
    }
}
