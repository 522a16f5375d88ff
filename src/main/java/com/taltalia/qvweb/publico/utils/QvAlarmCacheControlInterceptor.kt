/*
 * Clears the alarm cookie before a request once the time since the last successful response
 * reaches its Cache-Control max-age less 10 seconds. On success it records the request time and
 * any positive max-age, both here and in QvAlarmCore.
 */
package com.taltalia.qvweb.publico.utils

import com.taltalia.core.QvAlarmCore
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.persistentcookiejar.CookieHelper
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class QvAlarmCacheControlInterceptor : Interceptor {

    private var maxAge = 0
    private var lastRequestTimeStamp: Long = 0

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val current = System.currentTimeMillis()

        val request = chain.request()
        // With maxAge 300, clearing starts after 290000 ms. Both fields start at 0, so the first
        // request always clears.
        if ((current - lastRequestTimeStamp) > ((maxAge - 10) * 1000)) {
            LogUtil.i("clear cookie max-age:$maxAge , lastTime:$lastRequestTimeStamp ,currentTime:$current")
            CookieHelper.getInstance().clearAlarmCookie()
        }

        val response = chain.proceed(request)
        if (response.isSuccessful) {
            lastRequestTimeStamp = current
            QvAlarmCore.savedTime = current
            val newMaxAge = response.cacheControl.maxAgeSeconds
            // A missing or zero max-age keeps the previous value.
            if (newMaxAge > 0) {
                maxAge = newMaxAge
                QvAlarmCore.maxAge = maxAge
            }
        }
        return response
    }
}
