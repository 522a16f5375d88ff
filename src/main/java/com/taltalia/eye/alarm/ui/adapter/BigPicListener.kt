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
 * Glide listener of an alarm's large picture: fills the view when loaded, reloads up to three
 * times on failure (count in the caller's one-element array), then shows the centred error icon.
 */
class BigPicListener(
    private val retryCount: IntArray?,
    private val adapter: AlarmMessageInfoAdapter?,
    private val info: AlarmInfo?,
    private val options: RequestOptions?,
    private val ivBigPic: ImageView
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        ivBigPic.scaleType = ImageView.ScaleType.FIT_XY
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        if (retryCount != null && retryCount[0] < 3 && info != null && options != null) {
            retryCount[0]++
            try {
                Glide.with(ivBigPic.context).load(info.subResUrl).apply(options).listener(this).into(ivBigPic)
                return true
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
        ivBigPic.scaleType = ImageView.ScaleType.CENTER
        ivBigPic.setImageResource(R.drawable.alarm_error_pic)
        return false
    }
}
