/*
 * Reads a dimension resource as whole pixels through the given context's resources.
 */
package com.dorrivex.baselibrary.utils

import android.content.Context
import androidx.annotation.DimenRes

object DisplayUtil {

    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)
}
