/*
 * The public overloads differ only in Int or Float dp and an optional orientation, and all of them
 * call one private helper. Each call adds another decoration, so calling it twice on one list
 * draws the divider twice.
 */
package com.dorrivex.baselibrary.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrivex.baselibrary.widget.DividerDecoration

/**
 * Adds a [DividerDecoration] of `dp` in a colour resource to a RecyclerView; an `orientation`
 * argument (0 horizontal, 1 vertical) overrides the one of the layout manager.
 */
object RecyclerViewUtil {

    /**
     * The default of -1 is what the helper passes when the caller gives no orientation.
     */
    private fun add(context: Context, recyclerView: RecyclerView, @ColorRes color: Int, dp: Float, orientation: Int = -1) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 1 dp at density 2.75 gives
        // 3.25 and becomes 3 px.
        val px = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        recyclerView.addItemDecoration(DividerDecoration(px, ContextCompat.getColor(context, color), 0, orientation))
    }

    @JvmStatic
    fun addDivider(context: Context, recyclerView: RecyclerView, @ColorRes color: Int, dp: Int) =
        add(context, recyclerView, color, dp.toFloat())

    @JvmStatic
    fun addDivider(context: Context, recyclerView: RecyclerView, @ColorRes color: Int, dp: Int, orientation: Int) =
        add(context, recyclerView, color, dp.toFloat(), orientation)

    @JvmStatic
    fun addDivider(context: Context, recyclerView: RecyclerView, @ColorRes color: Int, dp: Float) =
        add(context, recyclerView, color, dp)

    @JvmStatic
    fun bindLayoutManager(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }
}
