/*
 * Glide listener for a large alarm picture that stretches the image to fill its view once it
 * loads. On a failed load it reloads the alarm's subResUrl into the same view, retrying up to
 * three times. The attempt count lives in a one-element array passed in by the caller, so the
 * caller sets its starting value. The view is read through the ObjectRef each time a callback
 * runs.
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

class AlarmMessageInfoAdapterBigPicListener2 internal constructor(
    private val retryCount: IntArray?,
    private val adapter: AlarmMessageInfoAdapter?,
    private val info: AlarmInfo?,
    private val options: RequestOptions?,
    private val ivBigPic: Ref.ObjectRef<ImageView>
) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // FIT_XY is set before returning false, so when Glide places the decoded drawable into
            // the target it is drawn stretched to the view's bounds.
            ivBigPic.element.scaleType = ImageView.ScaleType.FIT_XY
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // If the counter starts at 0, failures that see 0, 1 and 2 each start a new request,
            // and the fourth failure sees 3 and shows the error image instead.
            if (retryCount!![0] < 3) {
                // 错误时重试3次.
                retryCount[0] = retryCount[0] + 1
                try {
                    // The new request registers this same listener, so its failures come back here
                    // and keep using the shared counter.
                    Glide.with(adapter!!.mContext)
                        .load(info!!.subResUrl)
                        .apply(options!!)
                        .listener(this)
                        .into(ivBigPic.element)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    ivBigPic.element.scaleType = ImageView.ScaleType.CENTER
                    ivBigPic.element.setImageResource(R.drawable.alarm_error_pic)
                }
                // Returning true tells Glide this failure is handled, so it does not apply its own
                // failure handling to the target.
                return true
            } else {
                ivBigPic.element.scaleType = ImageView.ScaleType.CENTER
                ivBigPic.element.setImageResource(R.drawable.alarm_error_pic)
                return false
            }
        }
    }
