package com.dorrivex.baselibrary.util

/**
 * The toasts of [com.dorrivex.baselibrary.utils.ToastUtil] under this package's name (Java callers
 * use `ToastUtil.instance`).
 */
object ToastUtil {

    @JvmField
    val instance = this

    fun show(msg: String?) = com.dorrivex.baselibrary.utils.ToastUtil.show(msg)

    fun showToast(msg: String?) = com.dorrivex.baselibrary.utils.ToastUtil.show(msg)
}
