/*
 * Encodes text as a QR code with zxing and paints it into an ARGB_8888 bitmap of exactly the
 * requested size, black where the matrix is set and white elsewhere.
 */
package com.welrozo.tv.player.app.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 二维码生成（zxing）
 */
object QrCodeUtils {

    /** 生成黑白二维码图片，内容为空或生成失败时返回 null */
    fun createQrCode(content: String?, width: Int, height: Int): Bitmap? {
        // Empty content or a size of zero or less returns null before zxing is called.
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        // UTF-8 keeps non-ASCII text intact, and MARGIN 1 leaves a one-module quiet zone around
        // the code.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            return null
        }
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixels are stored row by row. For width 200, pixel (x=5, y=2) goes to index
                // 2*200+5 = 405.
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
