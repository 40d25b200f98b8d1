package com.taltalia.eye.play.common

import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer

/**
 * The play windows and players of the play screen, for the channel pickers it opens (they mark
 * the channels already on show).
 */
class PlayVariate {
    companion object {
        var playWindow: PlayWindow? = null
        var videoPlayer: VideoPlayer? = null
    }
}
