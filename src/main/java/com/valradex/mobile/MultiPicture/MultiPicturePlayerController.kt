/*
 * Callback for player restart requests, identified by grid cell index.
 */
package com.valradex.mobile.MultiPicture

interface MultiPicturePlayerController {
    fun restartRequested(viewIndex: Int)
}
