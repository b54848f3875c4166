/*
 * Reads the width from the display metrics of the given context's resources.
 */
package com.dorrivex.baselibrary.utils

import android.content.Context

object ScreenUtil {

    /** Screen width in px. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
