/*
 * Turns an Observable of BaseBean envelopes into an Observable of their payloads, and drives the
 * loading UI of the given IBaseDisplay. The work runs on the io scheduler and results are
 * delivered on the main thread. A non-"200" code becomes an ApiException and a null payload
 * becomes an RxJava3NullException. Both go downstream through onError, where RxCallback dispatches
 * them. When tipError is true, every error except the null-payload marker is passed to showError.
 */
package com.dorrivex.baselibrary.network

import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.utils.NetworkUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Predicate

/*
 * 描述：网络请求公共类
 */
class NetworkTransformer<T>(
        mView: IBaseDisplay?, showLoading: Boolean = false, private val isConfigStatus: Boolean = true, private val tipError: Boolean = true) : ObservableTransformer<BaseBean<T>, T> {

    private val mView: IBaseDisplay
    private val showLoading: Boolean

    init {
        // A null display fails at construction rather than later inside the stream.
        if (mView == null) {
            throw RuntimeException("IBaseDisplay is not NULL")
        }
        this.mView = mView
        this.showLoading = showLoading
    }

    override fun apply(upstream: Observable<BaseBean<T>>): ObservableSource<T> {

        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // With no network connection, the error is shown and the subscription is
                    // disposed, so the request is not made and the progress dialog is never shown.
                    if (!NetworkUtils.isNetworkConnected(mView.getCtx())) {
                        // 没有网络直接取消订阅
                        mView.showError(Throwable("请检查网络"), isConfigStatus())
                        it.dispose()
                    } else {
                        if (showLoading) mView.showProgressDialog()
                    }
                }
                .doFinally {
                    if (showLoading) mView.hideProgressDialog()
                    mView.onRequestFinish()
                }
                .filter(filterData())
                .filter(checkInnerData())
                .map { t -> t.data }
                .doOnError { throwable ->
                    if (throwable !is RxJava3NullException && getTipError())
                        mView.showError(throwable, isConfigStatus())
                }
                .compose(mView.bindToLifecycle())
    }

    /**
     * For example, code "500" with a null msg throws ApiException("500", ""). The predicate never
     * returns false, so items are either passed on or turned into errors.
     */
    fun <T> filterData(): Predicate<in BaseBean<T>> {
        return Predicate { tBaseBean ->
            if (tBaseBean.code != BaseBean.SUCCESS) {
                throw ApiException(tBaseBean.code, tBaseBean.msg?:"")
            }
            return@Predicate true
        }
    }

    /**
     * A successful envelope with null data is turned into an error, because map cannot emit null
     * in RxJava 3.
     */
    fun <T> checkInnerData(): Predicate<in BaseBean<T>> {
        return Predicate { tBaseBean ->
            if (tBaseBean.data == null) {
                throw RxJava3NullException()
            }
            return@Predicate true
        }
    }

    /**
     * tip请求的失败信息
     */
    fun getTipError(): Boolean {
        return tipError
    }

    /**
     * route 错误类型
     */
    fun isConfigStatus(): Boolean {
        return isConfigStatus
    }
}
