/*
 * A TextView whose isFocused always returns true, so the marquee runs without the view holding
 * real focus.
 */
package com.welrozo.tv.player.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * 跑马灯文字：始终当作已获得焦点，singleLine + ellipsize="marquee" 时一直滚动。
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    override fun isFocused(): Boolean = true
}
