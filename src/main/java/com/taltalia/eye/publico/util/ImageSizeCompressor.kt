/*
 * Holds two bitmap-shrinking strategies, reached through the companion object without an instance.
 * compressPreserveQuality only rescales, and only when the longest side exceeds a limit, with an
 * optional PNG round trip. smartCompress first lowers JPEG quality on the untouched bitmap and
 * then, if still too large, repeatedly shrinks dimensions until the encoded size fits or a scale
 * floor is reached. Both return a Bitmap rather than bytes, so any size target applies to the
 * encoded form and not to memory.
 */
package com.taltalia.eye.publico.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

class ImageSizeCompressor {
    companion object {
        private const val TAG = "ImageCompressor"

        /**
         * 方案1：只縮小尺寸，不壓縮品質
         * 輸出保持原格式（或轉為PNG無損），只調整解析度
         */
        fun compressPreserveQuality(
            bitmap: Bitmap,
            maxSide: Int = 1080,  // 最大邊長限制
            usePng: Boolean = false // true: 輸出PNG(無損), false: 輸出原格式
        ): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val maxOriginal = maxOf(width, height)

            // The same instance comes back when no side exceeds maxSide, so callers cannot assume
            // they received a copy.
            if (maxOriginal <= maxSide) {
                return bitmap
            }

            // 計算等比縮放比例
            val ratio = maxSide.toFloat() / maxOriginal
            // For example, a 4000x3000 bitmap with maxSide 1080 gives a ratio of 0.27 and an
            // output of 1080x810, keeping the aspect ratio.
            val newWidth = (width * ratio).toInt()
            val newHeight = (height * ratio).toInt()

            // 只縮放，不壓縮品質
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                newWidth,
                newHeight,
                true  // 高品質濾鏡
            )

            // PNG is lossless, so the round trip keeps the scaled pixels but returns a separate
            // decoded instance. The else branch hands back the scaled bitmap itself.
            return if (usePng) {
                // 使用PNG格式確保無損
                val baos = ByteArrayOutputStream()
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val bytes = baos.toByteArray()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } else {
                // 保持原格式，但品質100%
                scaledBitmap
            }
        }

        /**
         * 方案2：智能縮放（根據目標大小自動調整）
         * 嘗試保持最高品質的前提下達到目標大小
         */
        fun smartCompress(
            bitmap: Bitmap,
            maxSizeKb: Int = 100,  // 目標最大檔案大小(KB)
            quality: Int = 95       // 初始品質
        ): Bitmap {
            var currentBitmap = bitmap
            var currentQuality = quality

            // 第一輪：嘗試高品質壓縮
            var stream: ByteArrayOutputStream
            // Quality steps 95, 90, 85, 80, 75 on the original bitmap and stops once it reaches
            // 70, so 75 is the lowest tried. KB is integer division.
            do {
                stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, stream)
                currentQuality -= 5
            } while (stream.size() / 1024 > maxSizeKb && currentQuality > 70)

            // 如果品質到75%還不夠，才開始縮小尺寸
            if (stream.size() / 1024 > maxSizeKb) {
                var scale = 0.9f
                // Each pass rescales the already shrunk bitmap, so the factors compound: 0.9, then
                // 0.85 of that, giving about 0.765 of the original side after two passes. It stops
                // when the size fits or the scale drops to about 0.3.
                while (stream.size() / 1024 > maxSizeKb && scale > 0.3f) {
                    val newWidth = (currentBitmap.width * scale).toInt()
                    val newHeight = (currentBitmap.height * scale).toInt()
                    currentBitmap = Bitmap.createScaledBitmap(currentBitmap, newWidth, newHeight, true)

                    stream = ByteArrayOutputStream()
                    // Re-encodes at the starting quality argument, so the reduction from the first
                    // phase is not carried into this phase.
                    currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)

                    scale -= 0.05f
                }
            }

            // Decodes whichever encoding was made last, which can still exceed maxSizeKb when both
            // limits ran out.
            return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())
        }

    }
}
