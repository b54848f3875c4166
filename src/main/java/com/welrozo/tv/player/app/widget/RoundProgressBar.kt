/*
 * Draws a full red ring, then a blue arc over it. The arc starts at the top and sweeps clockwise
 * by progress percent. Setting progress clamps it to 0–100 and triggers a redraw.
 */
package com.welrozo.tv.player.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆环进度（比赛数据的进攻、危险进攻、控球）：progress 0–100 是主队占比，
 * 主队部分蓝色，其余（客队）红色，从顶部顺时针画。
 */
class RoundProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val ringWidth = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting the oval by half the ring width keeps the whole stroke inside the padding.
        val half = ringWidth / 2
        oval.set(
            paddingLeft + half, paddingTop + half,
            width - paddingRight - half, height - paddingBottom - half
        )
        paint.color = Color.parseColor("#F04B4B")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#2A82E4")
        // An angle of -90° is 12 o'clock. Progress 25 sweeps 360*25/100 = 90°, ending at 3
        // o'clock.
        canvas.drawArc(oval, -90f, 360f * progress / 100, false, paint)
    }
}
