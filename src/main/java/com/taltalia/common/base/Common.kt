package com.taltalia.common.base

import android.content.Context
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.view.View

private const val TAG = "App"

/** Result code the SDK and the cloud use for success. */
const val RET_SUCCESS = 0

/** Minimum time between two accepted clicks, in milliseconds. */
private const val CLICK_INTERVAL = 800L

fun logD(msg: String) {
    Log.d(TAG, msg)
}

fun logI(msg: String) {
    Log.i(TAG, msg)
}

fun logE(msg: String, e: Throwable? = null) {
    Log.e(TAG, msg, e)
}

/**
 * Reading this logs the current stack: written in a catch block it records where an exception
 * was swallowed.
 */
val logException: Unit
    get() {
        Log.e(TAG, "exception caught", Throwable())
    }

fun retSuccess(ret: Int): Boolean = ret == RET_SUCCESS

@JvmName("intRetSuccess")
fun Int.retSuccess(): Boolean = this == RET_SUCCESS

private var lastClickTime = 0L
private var lastClickId = View.NO_ID

/** True when a click on the view id comes too soon after the previous one. */
private fun isRepeatClick(view: View): Boolean {
    val now = SystemClock.elapsedRealtime()
    val repeat = view.id == lastClickId && now - lastClickTime < CLICK_INTERVAL
    if (!repeat) {
        lastClickId = view.id
        lastClickTime = now
    } else {
        logD("click filter, id: ${view.id}, value: ${now - lastClickTime}")
    }
    return repeat
}

/**
 * Gives all views one click listener; with repeat set, quick repeated clicks are dropped.
 */
fun Any.setClickEvent(vararg views: View, repeat: Boolean = true, listener: (View) -> Unit) {
    for (view in views) {
        view.setOnClickListener { clicked ->
            if (repeat && isRepeatClick(clicked)) return@setOnClickListener
            listener(view)
        }
    }
}

@JvmName("setClickEventArray")
fun Any.setClickEvent(views: Array<out View>, repeat: Boolean = true, listener: (View) -> Unit) {
    setClickEvent(*views, repeat = repeat, listener = listener)
}

/** A click listener that ignores clicks coming within interval ms of the last accepted one. */
fun <T : View> T.singleClick(interval: Long = CLICK_INTERVAL, action: (T) -> Unit) {
    var last = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action(this)
        }
    }
}

/** Turns the screen on for a moment when it is off, so an incoming call can be seen. */
@Suppress("DEPRECATION")
fun wakeUpScreenWhenOff(context: Context) {
    val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
    if (!pm.isInteractive) {
        val lock = pm.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "app:wakeUp"
        )
        lock.acquire(10_000L)
    }
}
