/*
 * Loads an alarm's big picture with retries. On success the image is stretched to fill the view.
 * On failure the alarm's subResUrl is reloaded with the same options and this same listener, and
 * each attempt is counted in the caller's retryCount slot. After three retries the error drawable
 * is shown centred instead.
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

/**
 * retryCount needs at least one slot and is owned by the caller. info and options must be non-null
 * by the first failure, or the !! throws.
 */
class BigPicListener internal constructor(
    private val retryCount: IntArray?,
    private val adapter: AlarmMessageInfoAdapter?,
    private val info: AlarmInfo?,
    private val options: RequestOptions?,
    private val ivBigPic: ImageView
) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            ivBigPic.scaleType = ImageView.ScaleType.FIT_XY
            // False lets Glide put the drawable into the view itself.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Starting from 0, failures one to three each retry and raise the count to 3. The
            // fourth failure shows the error image.
            if (retryCount!![0] < 3) {
                // 错误时重试3次.
                retryCount[0] = retryCount[0] + 1
                // Posted, so the reload runs after this callback returns.
                ivBigPic.post {
                    try {
                        Glide.with(ivBigPic.context)
                            .load(info!!.subResUrl)
                            .apply(options!!)
                            .listener(this)
                            .into(ivBigPic)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        ivBigPic.scaleType = ImageView.ScaleType.CENTER
                        ivBigPic.setImageResource(R.drawable.alarm_error_pic)
                    }
                }
                // True tells Glide this failure is handled.
                return true
            } else {
                ivBigPic.scaleType = ImageView.ScaleType.CENTER
                ivBigPic.setImageResource(R.drawable.alarm_error_pic)
                return false
            }
        }
    }
