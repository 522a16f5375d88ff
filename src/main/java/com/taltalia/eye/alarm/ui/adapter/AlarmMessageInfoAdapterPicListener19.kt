/*
 * Listener for a small alarm picture view that leaves the image's scaling untouched. On a failed
 * load it re-requests the alarm's subResUrl with the same options and listener, counting attempts
 * in the first slot of a caller-owned array. Once three retries are used up, the error picture is
 * set.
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

class AlarmMessageInfoAdapterPicListener19 internal constructor(
    private val retryCountImagePicture: IntArray?,
    private val adapter: AlarmMessageInfoAdapter?,
    private val info: AlarmInfo?,
    private val options: RequestOptions?,
    private val ivPic: Ref.ObjectRef<ImageView>
) : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // false lets Glide put the drawable into the view as usual, with whatever scale type
            // the view already has.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Example: with the counter at 2, this failure raises it to 3 and retries. If that
            // retry fails too, the check sees 3 and takes the else branch.
            if (retryCountImagePicture!![0] < 3) {
                // 错误时重试3次.
                retryCountImagePicture[0] = retryCountImagePicture[0] + 1
                try {
                    Glide.with(adapter!!.mContext)
                        .load(info!!.subResUrl)
                        .apply(options!!)
                        .listener(this)
                        .into(ivPic.element)
                } catch (e1: Exception) {
                    // A failure to start the retry ends the chain here with the error image, but
                    // the method still reports the failure as handled.
                    e1.printStackTrace()
                    ivPic.element.setImageResource(R.drawable.alarm_error_pic)
                }
                return true
            } else {
                // Unlike the large-picture listeners, no scale type is changed before the error
                // image is shown.
                ivPic.element.setImageResource(R.drawable.alarm_error_pic)
                return false
            }
        }
    }
