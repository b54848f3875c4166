/*
 * Saves a bitmap as a quality-100 JPEG through MediaStore. It inserts an image row named name.jpg
 * with its location set by API level, then writes the compressed bytes to the output stream of the
 * returned uri. The result is true only when every step succeeds.
 */
package com.welrozo.tv.player.app.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.welrozo.tv.player.app.app.App
import java.io.File

/**
 * 保存图片到系统相册
 */
object ImageSaveUtils {

    /** 以 name.jpg 存入相册的 Pictures 目录，成功返回 true */
    fun saveBitmap(bitmap: Bitmap, name: String): Boolean {
        val resolver = App.getContext().contentResolver
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        return try {
            // From Android 10 (Q), MediaStore places the file by RELATIVE_PATH. Earlier versions
            // need an absolute path in DATA, so the Pictures folder is created first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                @Suppress("DEPRECATION")
                values.put(MediaStore.Images.Media.DATA, File(dir, "$name.jpg").absolutePath)
            }
            // A null uri means insert created no row, so nothing is written and the result is
            // false.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // The result is compress's own success flag, and a null stream gives false.
            resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
