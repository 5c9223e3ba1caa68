/*
 * Playback stages of a single moment, set by WatchMomentViewModel.
 */
package com.valradex.mobile.momentsblocks

enum class WatchMomentState {

    Loading,
    Initialized,
    Playing,
    NoFrames,
    LoadingFailed

}
