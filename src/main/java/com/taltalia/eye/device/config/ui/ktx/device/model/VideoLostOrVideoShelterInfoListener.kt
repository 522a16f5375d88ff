/*
 * Adapts a LoadListener for video-lost alarm info into a suspended coroutine, resuming the caller
 * with the QvResult or, when the callback delivers null, an exception.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import kotlin.Result
import kotlin.coroutines.Continuation

internal class VideoLostOrVideoShelterInfoListener<T>(
    continuation: Continuation<QvResult<QvAlarmVideoLostInfo>>
) : LoadListener<QvAlarmVideoLostInfo> {
    private val continuation: Continuation<QvResult<QvAlarmVideoLostInfo>>

    init {
        this.continuation = continuation
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: QvResult<QvAlarmVideoLostInfo>?) {
        // A null result resumes the suspended caller with an error.
        if (result == null) {
            // The caller sees this exception thrown at its suspension point.
            continuation.resumeWith(Result.failure(IllegalStateException("Null result")))
            return
        }
        // The whole QvResult is returned as success, leaving any status inside it for the caller
        // to check.
        continuation.resumeWith(Result.success(result as QvResult<QvAlarmVideoLostInfo>))
    }
}
