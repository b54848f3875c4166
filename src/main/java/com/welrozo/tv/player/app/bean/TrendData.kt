/*
 * Serializable point holding nullable xValue and yValue floats plus a nullable xAxisValue string.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class TrendData(
    val xValue: Float?,
    val yValue: Float?,
    val xAxisValue:String?
): Serializable
