/*
 * Hands copy requests to AdUrlIntents: saveUserId passes the id alone, and copyToClipboard also
 * passes the toast text to show.
 */
package com.welrozo.tv.player.app.utils

/**
 * 剪贴板：复制环信用户 id 或联系方式
 */
object ClipboardUtils {

    fun saveUserId(id: String) {
        AdUrlIntents.copyText(id)
    }

    fun copyToClipboard(text: String, toast: String) {
        AdUrlIntents.copyToClipboard(text, toast)
    }
}
