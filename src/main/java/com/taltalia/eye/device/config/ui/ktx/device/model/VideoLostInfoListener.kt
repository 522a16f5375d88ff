/*
 * Adapts a SimpleLoadListener for video-lost info into a coroutine, resuming the suspended caller
 * with the reported Int.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.SimpleLoadListener
import kotlin.Result
import kotlin.coroutines.Continuation

internal class VideoLostInfoListener(continuation: Continuation<Int>) : SimpleLoadListener {
    private val continuation: Continuation<Int>

    init {
        this.continuation = continuation
    }

    override fun onResult(result: Int) {
        // Every Int counts as success, so the caller must interpret any code itself.
        continuation.resumeWith(Result.success(result))
    }
}
