package com.taltalia.core.export.service

import android.content.Context
import android.content.Intent

/**
 * The app's entry screens: the loading (start) screen and the cache screen used when the app is
 * already running.
 */
interface CommonActivityService {
    val cacheActivity: Class<*>

    val loadingActivity: Class<*>

    /** Starts the loading screen with the extras of intent. */
    fun startLoadingActivity(context: Context, intent: Intent)
}
