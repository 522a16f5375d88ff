/*
 * Handles Glide callbacks for a large alarm image view. Success switches scaling to FIT_XY, and
 * failure triggers up to three reloads of the alarm's subResUrl. If a reload cannot be started, or
 * the limit has been used up, the view shows alarm_error_pic centred. The retry counter is the
 * first slot of an array owned by whoever creates the listener.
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

class AlarmMessageInfoAdapterBigPicListener28 internal constructor(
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
            // Setting the scale type here, on the ready callback, means only a successfully
            // decoded image is stretched; error images keep CENTER.
            ivBigPic.element.scaleType = ImageView.ScaleType.FIT_XY
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // The check comes before the increment, so the stored value never exceeds 3 through
            // this method.
            if (retryCount!![0] < 3) {
                // Errors are retried 3 times.
                retryCount[0] = retryCount[0] + 1
                try {
                    // adapter, info and options are forced non-null only on this retry path, so a
                    // null one makes the retry throw, and the catch below then shows the error
                    // picture.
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
                // true stops Glide from handling this failed request further; the view's next
                // state comes from the new request.
                return true
            } else {
                ivBigPic.element.scaleType = ImageView.ScaleType.CENTER
                ivBigPic.element.setImageResource(R.drawable.alarm_error_pic)
                // false hands the failure back to Glide's default handling once the error image
                // has been set.
                return false
            }
        }
    }
