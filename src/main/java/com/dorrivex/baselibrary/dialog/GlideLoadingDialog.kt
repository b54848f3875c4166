/*
 * Shows a modal loading indicator that plays the place_loading mipmap as an animated GIF. The
 * constructor inflates the layout and starts the Glide load into iv_loading. show() then puts that
 * inflated view in place as the dialog content. Touching outside the dialog does not close it, but
 * the back key does. The context must be non-null, because Glide.with(context!!) throws otherwise.
 */
package com.dorrivex.baselibrary.dialog

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dorrivex.baselibrary.R

class GlideLoadingDialog(context: Context?) : ProgressDialog(context, R.style.LoadingDialogStyle) {

    private val loadingView: View

    init {
        // 加载布局文件
        loadingView = View.inflate(context, R.layout.dialog_q_loading, null)

        val ivLoading = loadingView.findViewById<ImageView>(R.id.iv_loading)

        // GIF frames are decoded as ARGB_8888, and both the source and the decoded results are
        // kept in the disk cache.
        val options = RequestOptions().placeholder(0).error(0).set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT, com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL)

        Glide.with(context!!)
                .asGif()
                .load(R.mipmap.place_loading)
                .apply(options)
                .into(ivLoading)
        // 点击屏幕不dismiss，默认可以dismiss
        setCanceledOnTouchOutside(false)
        // 点击返回键是否关闭
        setCancelable(true)
    }

    override fun show() {
        // A BadTokenException from the window manager is swallowed, so showing the dialog for a
        // window that has no valid token does nothing instead of crashing.
        try {
            // A call made while the dialog is already visible dismisses it rather than showing it
            // again.
            if (isShowing) dismiss() else super.show()
            // 显示后设置自定义布局
            setContentView(loadingView)
        } catch (ignored: WindowManager.BadTokenException) {
        }

    }

}
