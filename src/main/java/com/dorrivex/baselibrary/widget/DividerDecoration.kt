package com.dorrivex.baselibrary.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider of [width] px in [color] after every item: below it in a vertical list, to its right in a
 * horizontal one, both in a grid. [size] px are left free at both ends of a list divider.
 * [orientation] (RecyclerView.HORIZONTAL / VERTICAL) overrides the one of the layout manager.
 */
class DividerDecoration @JvmOverloads constructor(
    private val width: Int,
    @ColorInt color: Int,
    private val size: Int = 0,
    private val orientation: Int = -1
) : RecyclerView.ItemDecoration() {

    /**
     * The color is set once here; onDraw reads its alpha to skip drawing.
     */
    private val paint = Paint().apply { this.color = color }

    /**
     * Counts as a grid only when no orientation was given, so an explicit orientation draws list
     * dividers even in a GridLayoutManager.
     */
    private fun isGrid(parent: RecyclerView) = orientation < 0 && parent.layoutManager is GridLayoutManager

    /**
     * Anything not horizontal counts as vertical, including a layout manager that is not a
     * LinearLayoutManager.
     */
    private fun isVertical(parent: RecyclerView): Boolean =
        (if (orientation >= 0) orientation else (parent.layoutManager as? LinearLayoutManager)?.orientation) != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            isGrid(parent) -> outRect.set(0, 0, width, width)
            isVertical(parent) -> outRect.set(0, 0, 0, width)
            else -> outRect.set(0, 0, width, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A fully transparent color draws nothing, but getItemOffsets still reserves the space.
        if (paint.alpha == 0) return
        val grid = isGrid(parent)
        val vertical = isVertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            when {
                grid -> {
                    // The right strip runs to bottom + width so it also fills the corner
                    // below-right of the cell.
                    c.drawRect(right, top, right + width, bottom + width, paint)
                    c.drawRect(left, bottom, right, bottom + width, paint)
                }
                // Spans the parent less its padding and size at each end, e.g. width 1080, no
                // padding, size 16 draws from 16 to 1064.
                vertical -> c.drawRect((parent.paddingLeft + size).toFloat(), bottom,
                    (parent.width - parent.paddingRight - size).toFloat(), bottom + width, paint)
                else -> c.drawRect(right, (parent.paddingTop + size).toFloat(),
                    right + width, (parent.height - parent.paddingBottom - size).toFloat(), paint)
            }
        }
    }
}
