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

/**
 * Same toggle-on-show behaviour as LoadingDialog, but shows an animated image loaded through
 * Glide.
 */
class GlideLoadingDialog(context: Context?) : ProgressDialog(context, R.style.LoadingDialogStyle) {

    private val loadingView: View

    init {
        // 加载布局文件
        loadingView = View.inflate(context, R.layout.dialog_q_loading, null)

        var options: RequestOptions
        val ivLoading = loadingView.findViewById<ImageView>(R.id.iv_loading)

        // Options are applied to the place_loading resource below, cached on disk with the ALL
        // strategy.
        options = RequestOptions().b0(0).j(0).h0(com.bumptech.glide.load.q.g.i_2.a, com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL)

        // Throws if context is null, although the constructor accepts null.
        Glide.u(context!!)
                .m()
                .G0(R.mipmap.place_loading)
                .a(options)
                .C0(ivLoading)
        // 点击屏幕不dismiss，默认可以dismiss
        setCanceledOnTouchOutside(false)
        // 点击返回键是否关闭
        setCancelable(true)
    }

    override fun show() {
        try {
            // A second call while visible dismisses instead of showing again.
            if (isShowing) dismiss() else super.show()
            // 显示后设置自定义布局
            setContentView(loadingView)
        } catch (ignored: WindowManager.BadTokenException) {
        }

    }

}
