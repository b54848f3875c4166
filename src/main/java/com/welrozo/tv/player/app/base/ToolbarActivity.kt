/*
 * Sets the activity's content view, optionally topped by a BaseToolbar. bindView prepares a
 * default builder and passes it to createToolbarBuilder. A subclass that returns a builder gets
 * the toolbar above its layout and as the support action bar; the default null return leaves the
 * plain layout. hideToolbar and showToolbar have no effect when no toolbar was built.
 */
package com.welrozo.tv.player.app.base

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter

abstract class ToolbarActivity<T : BasePresenter?> : BaseActivity<T>() {
    private var toolbar: BaseToolbar? = null

    override fun bindView() {
        val builder: BaseToolbar.Builder = BaseToolbar.Builder(this)
        builder.setBackButton(R.mipmap.back)
        builder.setBackgroundColor(ContextCompat.getColor(this, R.color.blue))
        builder.setSubTextColor(Color.WHITE)
        builder.setTitleTextColor(Color.WHITE)
        // Subclasses may adjust the defaults or return null to opt out.
        val toolbarBuilder: BaseToolbar.Builder? = createToolbarBuilder(builder)
        if (toolbarBuilder != null) {
            toolbar = toolbarBuilder.build()
            toolbar?.setStatusBarTransparent()
        }
        if (toolbar != null) {
            val layout: LinearLayout = LinearLayout(this)
            layout.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            layout.setOrientation(LinearLayout.VERTICAL)
            layout.addView(toolbar)
            // Inflating against layout without attaching keeps the root's XML layout params inside
            // the vertical stack.
            layout.addView(getActivity().getLayoutInflater().inflate(getLayoutId(), layout, false))
            setContentView(layout)
            setSupportActionBar(toolbar)
        } else {
            setContentView(getLayoutId())
        }
    }

    /**
     * Returns null by default, so no toolbar is built.
     */
    protected open fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    fun getBaseToolbar(): BaseToolbar? {
        return toolbar
    }

    fun hideToolbar() {
        if (toolbar != null) {
            toolbar?.setVisibility(View.GONE)
        }
    }

    fun showToolbar() {
        if (toolbar != null) {
            toolbar?.setVisibility(View.VISIBLE)
        }
    }
}
