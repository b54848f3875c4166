/*
 * A GradientTextView that only swaps the gradient for two gold colors. It also uses the App's
 * typeface when App.getApp() returns an instance.
 */
package com.welrozo.tv.player.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.welrozo.tv.player.app.app.App

/**
 * 会员等级文字（V0、V1…）：金色渐变，用等级字体 level_typeface.otf（App 启动时已加载）。
 */
class GradientLevelTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GradientTextView(context, attrs) {

    override val startColor: Int = Color.parseColor("#F8D9A0")
    override val endColor: Int = Color.parseColor("#E6B174")

    init {
        // With no App instance, the TextView's default typeface stays.
        App.getApp()?.let { typeface = it.typeface }
    }
}
