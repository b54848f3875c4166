/*
 * A Glide transformation that center-crops to the target size, then rounds the corners by a pixel
 * radius computed once from dp. The disk cache key, equals and hashCode all depend on that radius,
 * so Glide reuses a cached result only for the same radius.
 */
package com.welrozo.tv.player.app.widget

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide 圆角变换：居中裁剪到目标大小后切圆角，corner 单位 dp。
 */
class RadiusTransformation(corner: Int) : BitmapTransformation() {

    /**
     * Rounds to the nearest pixel using the system density. For example, corner 5 at density 1.5
     * gives 7.5 + 0.5 = 8.0, which becomes 8.
     */
    private val radius: Int = (corner * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The radius is added as four big-endian bytes after the class id, so different radii give
        // different cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    override fun equals(other: Any?): Boolean = other is RadiusTransformation && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    companion object {
        private const val ID = "com.welrozo.tv.player.app.widget.RadiusTransformation"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
