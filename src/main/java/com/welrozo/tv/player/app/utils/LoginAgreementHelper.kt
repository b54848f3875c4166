/*
 * Builds two clickable text lines for a login screen with SpanUtils. One is an agreement notice
 * whose two bracketed titles open agreement dialogs. The other is a register prompt whose middle
 * word runs a callback from the caller. Each setClickSpan call applies to the segment appended
 * just before it, so every append and its span must stay paired in that order. All three private
 * ClickableSpan classes draw their text in the same fixed colour with no underline.
 */
package com.welrozo.tv.player.app.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.qmtx.live.app.R

/**
 * 协议点击与「注册」跳转文案
 */
object LoginAgreementHelper {

    /** 协议文案：注册登录即代表你已同意《用户协议》《隐私协议》 */
    fun bindAgreementText(view: TextView, activity: AppCompatActivity) {
        // A transparent highlight colour stops the tapped span from flashing a background.
        view.highlightColor = ContextCompat.getColor(view.context, android.R.color.transparent)
        // The spans hold the activity, so the TextView keeps a reference to it for as long as this
        // text is shown.
        SpanUtils.with(view).apply {
            append("注册登录即代表你已同意")
            append("《用户协议》")
            setClickSpan(UserAgreementSpan(activity))
            append("《隐私协议》")
            setClickSpan(PrivacyPolicySpan(activity))
        }.create()
    }

    /** 「还没有账号？赶紧注册一个吧！」：点「注册」调用 toRegister */
    fun bindRegisterPrompt(view: TextView, toRegister: () -> Unit) {
        view.highlightColor = ContextCompat.getColor(view.context, android.R.color.transparent)
        SpanUtils.with(view).apply {
            append("还没有账号？赶紧")
            append("注册")
            setClickSpan(RegisterPromptSpan(toRegister))
            append("一个吧！")
        }.create()
    }

    private class UserAgreementSpan(private val activity: AppCompatActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens the shared agreement dialog with the localized user-agreement title and a
            // fixed page address; the privacy span does the same with its own title and address.
            AppDialogs.showAgreementDialog(
                activity,
                activity.getString(R.string.string_user_agreement_title_user),
                "https://live-portal.example/agreement.html"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // Replaces the default link colour and underline that ClickableSpan would otherwise
            // draw.
            ds.color = Color.parseColor("#E6B174")
            ds.isUnderlineText = false
        }
    }

    private class PrivacyPolicySpan(private val activity: AppCompatActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            AppDialogs.showAgreementDialog(
                activity,
                activity.getString(R.string.string_user_agreement_title_private),
                "https://live-portal.example/privacy.html"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#E6B174")
            ds.isUnderlineText = false
        }
    }

    private class RegisterPromptSpan(private val toRegister: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Each tap calls toRegister once; nothing here stops repeated taps from calling it
            // again.
            toRegister()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#E6B174")
            ds.isUnderlineText = false
        }
    }
}
