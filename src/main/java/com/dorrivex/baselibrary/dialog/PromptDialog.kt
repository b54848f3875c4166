/*
 * Shows a centered prompt with an optional icon, title, body text and two buttons. The caller
 * configures it through chained setters and then calls show(). The first show() triggers onCreate,
 * which sizes the window and calls updateViews to copy the stored fields into the views. Because
 * updateViews only runs from onCreate, setters called after the first show do not change what is
 * displayed. A button tap reports to the listener and then always dismisses the dialog.
 */
package com.dorrivex.baselibrary.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrivex.baselibrary.R
import com.dorrivex.baselibrary.utils.ScreenUtil

/**
 * 描述：提示对话框
 */
class PromptDialog(context: Context) : Dialog(context, R.style.CustomDialog), View.OnClickListener {
    /**
     * View references are looked up again in updateViews each time onCreate runs.
     */
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var positiveView: TextView? = null
    private var negativeView: TextView? = null

    // 弹窗图标
    private var iconRes: Int = 0
    // 弹窗标题
    private var title: String? = null
    // 弹窗内容
    private var content: String? = null
    // 设置是否影响点击灰色区域退出
    private var cancelable: Boolean? = false
    // 确定按钮内容
    private var positiveText: String? = null
    // 取消按钮内容
    private var negativeText: String? = null
    // 确定按钮颜色
    private var positiveColor: Int = 0
    // 取消按钮颜色
    private var negativeColor: Int = 0
    // 设置是否隐藏操作按钮
    private var hideButtons: Boolean = false

    /**
     * When this is null, the buttons still dismiss the dialog but nothing is notified.
     */
    private var listener: ButtonClickListener? = null

    /**
     * This is applied to the window in onCreate as the strength of the background dim.
     */
    private var dimAmount = 0.3f


    /**
     * Precondition: setContentView(R.layout.dialog_prompt) must already have run, or every
     * findViewById returns null and the safe calls skip all updates.
     */
    private fun updateViews() {
        iconView = findViewById(R.id.ivIcon)
        titleView = findViewById(R.id.tvTitle)
        contentView = findViewById(R.id.tvContent)
        positiveView = findViewById(R.id.tvPositive)
        negativeView = findViewById(R.id.tvNegative)
        positiveView?.setOnClickListener(this)
        negativeView?.setOnClickListener(this)

        iconView?.setImageResource(iconRes)
        titleView?.text = title
        contentView?.text = content

        // Only a positive resource id shows the icon, so the default 0 keeps it hidden.
        iconView?.visibility = if (iconRes > 0) View.VISIBLE else View.GONE
        titleView?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        contentView?.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE

        // When hideButtons is true, the button text, visibility and colours are left exactly as
        // the layout defines them.
        if (!hideButtons) {
            positiveView?.text = positiveText
            negativeView?.text = negativeText
            positiveView?.visibility = if (TextUtils.isEmpty(positiveText)) View.GONE else View.VISIBLE
            negativeView?.visibility = if (TextUtils.isEmpty(negativeText)) View.GONE else View.VISIBLE

            // positiveColor and negativeColor are colour resource ids resolved through
            // ContextCompat, and 0 means the layout colour is kept.
            if (positiveColor != 0) {
                positiveView?.setTextColor(ContextCompat.getColor(context, positiveColor))
            }
            if (negativeColor != 0) {
                negativeView?.setTextColor(ContextCompat.getColor(context, negativeColor))
            }
        }

        // The default is false, so if no code changes the field the dialog ignores the back key. A
        // null value leaves Dialog's own cancelable setting untouched.
        if (cancelable != null) {
            setCancelable(cancelable!!)
        }
    }

    /**
     * 设置弹出窗的内容
     * @param content 弹窗内容
     */
    fun setContent(content: String?): PromptDialog {
        this.content = content
        return this
    }

    /**
     * 设置取消按钮的内容
     * @param text 取消按钮内容
     */
    fun setNegativeText(text: String?): PromptDialog {
        this.negativeText = text
        return this
    }

    /**
     * 设置按钮点击事件
     * @param l 点击监听回调事件
     */
    fun setListener(l: ButtonClickListener?): PromptDialog {
        this.listener = l
        return this
    }

    /**
     * 设置确定按钮内容
     * @param text 确定按钮内容
     */
    fun setPositiveText(text: String?): PromptDialog {
        this.positiveText = text
        return this
    }

    /**
     * 设置标题内容
     * @param title 标题内容
     */
    fun setTitleText(title: String?): PromptDialog {
        this.title = title
        return this
    }

    /**
     * A title given as a resource is ignored, so title text can only come from setTitleText.
     */
    override fun setTitle(resId: Int) {}

    /**
     * The positive flag is true for tvPositive and false for tvNegative. The dismiss runs after
     * the listener, so the listener can still read the dialog's state.
     */
    override fun onClick(v: View) {
        if (listener != null) {
            when (v.id) {
                R.id.tvPositive -> listener!!.onButtonClick(this, true)
                R.id.tvNegative -> listener!!.onButtonClick(this, false)
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_prompt)

        val window = window
        window?.setGravity(Gravity.CENTER)

        val params = window?.attributes
        // The width is three quarters of the screen width, for example (1080 * 0.75).toInt() = 810
        // px.
        params?.width = (ScreenUtil.getScreenWidth(context) * 0.75).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.dimAmount = dimAmount

        window?.attributes = params

        // This must follow setContentView, because updateViews looks up its views in that layout.
        updateViews()
    }

    interface ButtonClickListener {
        fun onButtonClick(dialog: PromptDialog, positive: Boolean)
    }
}
