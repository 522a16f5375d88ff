package com.taltalia.core.init

import android.util.Log
import com.taltalia.publico.utils.LogUtil

/**
 * Logger the app gives the SDK layer: each SDK line goes to the app's log under the app's tag,
 * with the SDK's tag in front, so app and SDK lines read as one stream.
 */
fun createCustomLogger(): LogUtil.CustomLogger = LogUtil.CustomLogger { priority, tag, msg, tr ->
    val text = if (tr != null) "[$tag] $msg\n${Log.getStackTraceString(tr)}" else "[$tag] $msg"
    Log.println(priority, "App", text)
}
