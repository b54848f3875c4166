package com.welrozo.tv.player.app.widget

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Password fields show every character as '*'; the screens toggle it against
 * HideReturnsTransformationMethod to reveal the text.
 */
class PasswordMaskTransformation : PasswordTransformationMethod() {

    /**
     * The source is wrapped, not copied, so the mask follows edits and keeps its length.
     */
    override fun getTransformation(source: CharSequence, view: View?): CharSequence = MaskedText(source)

    private class MaskedText(private val source: CharSequence) : CharSequence {
        override val length: Int get() = source.length
        // Every index answers '*', so no character of the source is exposed.
        override fun get(index: Int): Char = '*'
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            MaskedText(source.subSequence(startIndex, endIndex))
        override fun toString(): String = "*".repeat(length)
    }
}
