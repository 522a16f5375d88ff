/*
 * Handles each result of loading an alarm's subResUrl into the popup's ImageView. Every reload
 * reuses this same listener and reads the IntArray owned by the caller, so all attempts share one
 * counter. With a counter starting at 0 there are at most four loads: the first plus three
 * retries.
 */
package com.taltalia.eye.alarm.ui.view.fragment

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
 * Glide listener of the popup's large picture: fits it when loaded, reloads up to three times on
 * failure (count in the caller's one-element array), then shows the error picture.
 */
class ShowBigPicLoadListener(
    private val retryCount: IntArray,
    private val fragment: AlarmMsgEventInfoFragment,
    private val item: AlarmInfo,
    private val options: RequestOptions,
    private val ivPic: ImageView
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // FIT_CENTER undoes the CENTER set after a failure. Returning false lets Glide put the
        // drawable into the view.
        ivPic.scaleType = ImageView.ScaleType.FIT_CENTER
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Counts 0, 1 and 2 each schedule a reload; at 3 the error picture is shown. A detached
        // fragment skips retrying, because Glide.with cannot start a load for it.
        if (retryCount[0] < 3 && fragment.isAdded) {
            retryCount[0]++
            try {
                // The reload is posted, so it starts after Glide returns from this callback rather
                // than inside it. isAdded is checked again because the fragment may be detached by
                // the time the post runs.
                ivPic.post {
                    if (fragment.isAdded) {
                        Glide.with(fragment).load(item.subResUrl).apply(options).listener(this@ShowBigPicLoadListener).into(ivPic)
                    }
                }
                // Returning true marks the failure as handled, so Glide does not set its own error
                // drawable over the pending reload.
                return true
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
        // CENTER shows the error picture at its own size instead of stretching it.
        ivPic.scaleType = ImageView.ScaleType.CENTER
        ivPic.setImageResource(R.drawable.alarm_error_pic)
        return false
    }
}
