/*
 * Adds per-cell no-connection and restart callbacks, keyed by view index, to the video player
 * callbacks.
 */
package com.valradex.mobile.MultiPicture

interface MultiPictureVideoPlayerController : VideoPlayerController {
    fun onNoConnection(viewIndex: Int)
    fun onRestartRequested(viewIndex: Int)
}
