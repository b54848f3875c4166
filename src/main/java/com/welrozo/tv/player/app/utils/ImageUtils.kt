/*
 * Loads a drawable resource into an ImageView through Glide, with the request bound to that view.
 */
package com.welrozo.tv.player.app.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * 图片加载小工具
 */
object ImageUtils {

    /** 把本地图片资源加载到 ImageView（引导页） */
    fun loadImage(view: ImageView, @DrawableRes res: Int) {
        Glide.with(view).load(res).into(view)
    }
}
