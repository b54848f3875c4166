/*
 * A TextView that replaces its paint's shader with a left-to-right linear gradient on every
 * layout. The gradient runs from startColor to endColor across the measured width of the current
 * text. Subclasses change the colors only by overriding those two properties.
 */
package com.welrozo.tv.player.app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView

/**
 * 渐变色文字（我的页面的元宝、陪伴天数）：从左到右由浅橙到橙色。
 */
open class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    /**
     * These are read in onLayout, after construction has finished, so a subclass's overriding
     * values are already set.
     */
    protected open val startColor: Int = Color.parseColor("#FFB36B")
    protected open val endColor: Int = Color.parseColor("#FC7436")

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader spans the text itself, so short numbers show the whole gradient too.
        val textWidth = paint.measureText(text.toString()).coerceAtLeast(1f)
        // CLAMP paints endColor beyond textWidth, so any extra width or line past the first run of
        // text stays in the end color.
        paint.shader = LinearGradient(
            0f, 0f, textWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP
        )
    }
}
