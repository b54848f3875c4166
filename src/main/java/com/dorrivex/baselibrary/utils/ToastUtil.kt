package com.dorrivex.baselibrary.utils

import android.text.TextUtils
import android.widget.Toast
import com.dorrivex.baselibrary.BaseApplication

/**
 * Toasts on the application context; empty messages are not shown.
 */
object ToastUtil {

    @JvmStatic
    fun show(msg: String?) = showWithDuration(msg, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(msg: String?) = show(msg)

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    @JvmStatic
    fun showWithDuration(msg: String?, duration: Int) {
        // Dropped silently when there is no application instance yet, or when msg is null or
        // empty.
        val app = BaseApplication.getInstance() ?: return
        if (TextUtils.isEmpty(msg)) return
        Toast.makeText(app, msg, duration).show()
    }
}
