/*
 * Holds shared numeric constants for UI code, two of them typed Long.
 */
package com.valradex.mobile.Helpers

object CommonConstants {
    const val translationToCloseFullScreen = 300
    const val dragSelectionAnimationDuration = 300L
    const val educationShowingDelay = 500L

}
