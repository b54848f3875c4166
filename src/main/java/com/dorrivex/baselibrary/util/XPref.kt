package com.dorrivex.baselibrary.util

import com.dorrivex.baselibrary.utils.SpUtils

/**
 * The "first launch" flag (the guide clears it when the user starts).
 */
object XPref {

    private const val FIRST_LAUNCH = "first_launch"

    /**
     * Stored as a Boolean under first_launch through SpUtils.put.
     */
    @JvmStatic
    fun setFirstLaunch(first: Boolean) = SpUtils.put(FIRST_LAUNCH, first)
}
