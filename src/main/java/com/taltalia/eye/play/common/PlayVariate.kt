/*
 * Keeps one shared PlayWindow and one VideoPlayer in class-level mutable slots; both are null
 * until assigned.
 */
package com.taltalia.eye.play.common

import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer

class PlayVariate {
    companion object {
        var playWindow: PlayWindow? = null
        var videoPlayer: VideoPlayer? = null
    }
}
