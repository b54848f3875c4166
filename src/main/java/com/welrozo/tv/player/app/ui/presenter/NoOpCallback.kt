/*
 * Callback that accepts any successful result and discards it.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.dorrivex.baselibrary.network.RxCallback

internal class NoOpCallback : RxCallback<Any>() {
    override fun onSuccess(data: Any?) {}
}
