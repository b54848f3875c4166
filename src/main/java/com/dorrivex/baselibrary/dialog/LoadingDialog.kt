/*
 * Shows a modal loading indicator with an optional line of text below the spinner. The message is
 * fixed at construction, and an empty or null message hides the text view. show() sets the
 * inflated layout as content after showing, the same way GlideLoadingDialog does. Touching outside
 * the dialog does not close it, but the back key does.
 */
package com.dorrivex.baselibrary.dialog

import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.dorrivex.baselibrary.R

class LoadingDialog @JvmOverloads constructor(context: Context?, message: CharSequence?) : ProgressDialog(context, R.style.LoadingDialogStyle) {

    private val loadingView: View
    private val messageView: TextView

    init {
        // 加载布局文件
        loadingView = View.inflate(context, R.layout.dialog_loading, null)
        // 初始化控件，设置msg内容
        messageView = loadingView.findViewById(R.id.mLoadingTextView)
        // TextUtils.isEmpty covers both null and "", so either one results in GONE.
        if (!TextUtils.isEmpty(message)) {
            messageView.text = message
            messageView.visibility = View.VISIBLE
        } else {
            messageView.visibility = View.GONE
        }
        // 点击屏幕不dismiss，默认可以dismiss
        setCanceledOnTouchOutside(false)
        // 点击返回键是否关闭
        setCancelable(true)
    }

    override fun show() {
        try {
            if (isShowing) dismiss() else super.show()
            // 显示后设置自定义布局
            setContentView(loadingView)
        } catch (ignored: WindowManager.BadTokenException) {
        }

    }

}
