/*
 * Shrinks a bitmap by an area ratio, encodes it as JPEG and decodes the bytes back into a new
 * Bitmap. When a size cap is given, it lowers the JPEG quality on each pass until the bytes fit. A
 * separate method logs the dimensions and memory of a before/after pair, along with a file size
 * the caller has already measured.
 */
package com.taltalia.eye.publico.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.taltalia.qvlib.util.LogUtil
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt

object ImageCompressor {

    fun compress(
        bitmap: Bitmap,
        ratio: Float = 0.1f,      // 目標尺寸比例
        maxSizeKb: Int? = null     // 可選：同時限制最大檔案大小 (KB)
    ): Bitmap {

        // Step 1: 縮小尺寸
        val scale = ratio.let { sqrt(it) } // 面積比例 → 邊長比例
        // The side factor is the square root of the area ratio, so 0.1 gives about 0.316, and a
        // 1000x800 bitmap becomes 316x252, holding about a tenth of the pixels.
        val scaled = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt(),
            (bitmap.height * scale).toInt(),
            true
        )

        // Step 2: 壓縮品質（可選）
        var outputBytes: ByteArray
        // The first pass always encodes at 85, and every later pass drops the quality by 5.
        var quality = 85

        // The loop always runs once, so with no maxSizeKb it makes a single pass at 85. KB uses
        // integer division, so 1023 bytes count as 0. The lowest quality tried is 15: after
        // encoding at 15 the value falls to 10 and the condition fails.
        do {
            val stream = ByteArrayOutputStream()
            scaled.compress(
                Bitmap.CompressFormat.JPEG,
                quality,
                stream
            )
            outputBytes = stream.toByteArray()
            quality -= 5
        } while (maxSizeKb != null && outputBytes.size / 1024 > maxSizeKb && quality > 10)

        // The result has the scaled dimensions but carries JPEG loss, and it is a new object
        // separate from both inputs.
        val result = BitmapFactory.decodeByteArray(
            outputBytes,
            0,
            outputBytes.size
        )

        // 檢查是否需要釋放中間 Bitmap
        if (scaled != bitmap && scaled != result) {
            // createScaledBitmap can return the source itself when the size is unchanged, and the
            // check keeps the caller's bitmap from being recycled.
            scaled.recycle()
        }

        return result
    }



    fun printCompressInfo(
        original: Bitmap,
        compressed: Bitmap,
        fileSize: Long
    ) {
        val originalWidth = original.width
        val originalHeight = original.height
        val compressedWidth = compressed.width
        val compressedHeight = compressed.height

        // 計算記憶體佔用 (KB)
        val originalMemorySize = original.byteCount / 1024
        val compressedMemorySize = compressed.byteCount / 1024

        // 檔案大小 (KB)
        val fileSizeKB = fileSize / 1024

        // 壓縮率 (檔案大小與原始記憶體佔用的比較)
        val originalFileSize = original.byteCount  // 原始記憶體大小
        // The percentage compares the file size with the original's in-memory bytes, not with an
        // original file. For example, a 1000x800 ARGB_8888 bitmap is 3,200,000 bytes, so a
        // 64,000-byte file reports 2.0.
        val compressionRatio = (fileSize * 100.0 / originalFileSize)
        val ratioString = String.format("%.1f", compressionRatio)

        val compressInfo = """
            ===== 压缩结果 =====
            原始尺寸: ${originalWidth}x$originalHeight
            压缩后尺寸: ${compressedWidth}x$compressedHeight
            原始内存: $originalMemorySize KB
            压缩后内存: $compressedMemorySize KB
            文件大小: $fileSizeKB KB
            压缩率: $ratioString%
            ===================
        """.trimIndent()

        // Logged at error level, so the output shows even under strict log filters.
        LogUtil.e("shen", compressInfo)
    }

}
