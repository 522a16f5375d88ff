/*
 * Reloads a failed large alarm image up to three times, then falls back to a bundled error
 * picture. A successful load is stretched with FIT_XY. Retries go through the same listener and
 * increment one shared array slot, so the limit counts across all attempts of the chain rather
 * than per request.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.entity.AlarmInfo
import kotlin.jvm.internal.Ref

class AlarmMessageInfoAdapterBigPicListener20 internal constructor(
    private val retryCount: IntArray?,
    private val adapter: AlarmMessageInfoAdapter?,
    private val info: AlarmInfo?,
    private val options: RequestOptions?,
    private val ivBigPic: Ref.ObjectRef<ImageView>
) : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            ivBigPic.element.scaleType = ImageView.ScaleType.FIT_XY
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // `!!` makes a null counter array throw here, before any retry or fallback is
            // attempted.
            if (retryCount!![0] < 3) {
                // 错误时重试3次.
                retryCount[0] = retryCount[0] + 1
                try {
                    Glide.with(adapter!!.mContext)
                        .load(info!!.subResUrl)
                        .apply(options!!)
                        .listener(this)
                        .into(ivBigPic.element)
                } catch (e1: Exception) {
                    // If building or starting the retry request throws, the error picture is shown
                    // at once and no further attempts are made through this path, although true is
                    // still returned.
                    e1.printStackTrace()
                    ivBigPic.element.scaleType = ImageView.ScaleType.CENTER
                    ivBigPic.element.setImageResource(R.drawable.alarm_error_pic)
                }
                return true
            } else {
                // CENTER keeps the error drawable at its own size instead of stretching it like a
                // real picture.
                ivBigPic.element.scaleType = ImageView.ScaleType.CENTER
                ivBigPic.element.setImageResource(R.drawable.alarm_error_pic)
                // Returning false after setting the fallback lets Glide go on with its normal
                // failure handling on the target.
                return false
            }
        }
    }
