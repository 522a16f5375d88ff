/*
 * Draws the image as a circle inside the view, with an optional stroke border around it. When the
 * image or the view size changes, the drawable is turned into a bitmap and wrapped in a shader
 * whose matrix scales and centers it into the circle. onDraw then paints a circle filled by that
 * shader. If no usable shader exists, drawing falls back to the normal image view.
 */
package com.taltalia.eye.publico.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Fills the circle using the bitmap shader set in onDraw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    private var bitmapShader: BitmapShader? = null

    var borderColor: Int = 0
        set(value) {
            field = value
            borderPaint.color = value
            invalidate()
        }

    var borderWidth: Float = 0f
        set(value) {
            field = value
            borderPaint.strokeWidth = value
            invalidate()
        }

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        // The stroke style makes the border a ring drawn along the circle's edge rather than a
        // filled disc.
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor
    }

    private fun buildShader() {
        // A null shader makes onDraw fall back to ordinary ImageView drawing.
        val drawable = drawable ?: run {
            bitmapShader = null
            invalidate()
            return
        }

        val bitmap = drawableToBitmap(drawable) ?: run {
            bitmapShader = null
            invalidate()
            return
        }

        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        val size = (minOf(this.width, this.height) - borderWidth * 2)
        if (size <= 0 || width <= 0 || height <= 0) {
            bitmapShader = null
            invalidate()
            return
        }

        // Center-crop the bitmap into the circle inside the border
        val scale = size / minOf(width, height)
        // Example: a 100x100 view with border 5 gives size 90. A 200x100 bitmap then gets scale
        // 0.9, dx = (90-180)/2 + 5 = -40 and dy = 0 + 5 = 5, which crops the sides evenly.
        val dx = (size - width * scale) / 2.0f + (this.width - size) / 2.0f
        val dy = (size - height * scale) / 2.0f + (this.height - size) / 2.0f

        shaderMatrix.reset()
        shaderMatrix.setScale(scale, scale)
        shaderMatrix.postTranslate(dx, dy)

        // CLAMP repeats the edge pixels if any part of the circle falls outside the scaled bitmap.
        bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(shaderMatrix)
        }
        invalidate()
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Drawables without an intrinsic size report -1, so the size is raised to at least 1x1.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        return try {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onDraw(canvas: Canvas) {
        val shader = bitmapShader ?: run {
            super.onDraw(canvas)
            return
        }

        // The diameter matches size in buildShader, so the circle covers exactly the area the
        // shader was fitted to.
        val radius = (minOf(width, height) - borderWidth * 2) / 2.0f
        val cx = width / 2.0f
        val cy = height / 2.0f

        paint.shader = shader
        canvas.drawCircle(cx, cy, radius, paint)

        if (borderWidth > 0) {
            // The stroke is centered on the radius. With radius 45 and width 5, it spans 42.5 to
            // 47.5, overlapping the image's edge.
            canvas.drawCircle(cx, cy, radius, borderPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader's scale and offsets depend on the view size, so it must be rebuilt here.
        buildShader()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // super runs first so that buildShader reads the new drawable.
        super.setImageBitmap(bm)
        buildShader()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        buildShader()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        buildShader()
    }

}
