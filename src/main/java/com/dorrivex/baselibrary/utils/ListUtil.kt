/*
 * Treats a null collection the same as an empty one.
 */
package com.dorrivex.baselibrary.utils

object ListUtil {

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()
}
