/*
 * Glide listener for an alarm picture that retries failed loads. Each retry reloads info.subResUrl
 * into ivPic with the same options and this same listener, so every later failure comes back to
 * onLoadFailed. The retry count lives in element 0 of the caller's IntArray and is shared across
 * those attempts. Once the count reaches 3, the error drawable is shown instead.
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

class PicListener internal constructor(
    private val retryCountImagePicture: IntArray?,
    private val adapter: AlarmMessageInfoAdapter?,
    private val info: AlarmInfo?,
    private val options: RequestOptions?,
    private val ivPic: ImageView,
    private val ivBigPic: ImageView? = null
) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Only the optional large view is rescaled, and returning false lets Glide set the
            // drawable on its target as usual.
            ivBigPic?.scaleType = ImageView.ScaleType.FIT_XY
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // With the counter at 0 this allows retries at counts 0, 1 and 2, so there are four
            // loads in all before giving up.
            if (retryCountImagePicture!![0] < 3) {
                // Errors are retried 3 times.
                retryCountImagePicture[0] = retryCountImagePicture[0] + 1
                // The reload is posted to the view, so the new request starts after this callback
                // returns rather than inside it.
                ivPic.post {
                try {
                    Glide.with(ivPic.context)
                        .load(info!!.subResUrl)
                        .apply(options!!)
                        .listener(this)
                        .into(ivPic)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    ivPic.setImageResource(R.drawable.alarm_error_pic)
                }
                }
                // Returning true tells Glide the failure is handled, so the target's own failure
                // handling is not run while a retry is pending.
                return true
            } else {
                ivPic.setImageResource(R.drawable.alarm_error_pic)
                return false
            }
        }
    }
