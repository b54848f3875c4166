/*
 * Wraps a nullable list of option strings; null differs from empty.
 */
package com.welrozo.tv.player.app.bean

data class BallOption(
        val option: List<String>?
)
