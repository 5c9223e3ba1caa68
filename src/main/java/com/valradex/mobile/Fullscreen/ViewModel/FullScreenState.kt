/*
 * Screen states published through the view model's fullScreenState LiveData.
 */
package com.valradex.mobile.Fullscreen.ViewModel

enum class FullScreenState {
    Unknown,
    Loading,
    Play,
    NoConnection,
    Pause
}
