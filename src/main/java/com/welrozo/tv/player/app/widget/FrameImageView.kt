/*
 * An ImageView that draws its image first and then strokes a 2 dp circle over it. The circle is
 * centered in the view and inset by half the stroke.
 */
package com.welrozo.tv.player.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 头像：在图片外圈画一个圆形边框，setFrameColor 设置边框颜色（默认无边框）。
 */
class FrameImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = 0
    }

    fun setFrameColor(color: Int) {
        framePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A color of 0 (fully transparent) means no frame, so Color.TRANSPARENT also hides it.
        if (framePaint.color == 0) return
        // A stroke extends half its width on each side of the path. For a 100×80 view at density
        // 2, the radius is (80-4)/2 = 38, so the outer edge reaches 40.
        val radius = (minOf(width, height) - framePaint.strokeWidth) / 2
        canvas.drawCircle(width / 2f, height / 2f, radius, framePaint)
    }
}
