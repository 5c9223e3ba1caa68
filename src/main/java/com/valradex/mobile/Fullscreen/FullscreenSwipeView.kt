package com.valradex.mobile.Fullscreen

/**
 * Close animation duration, typed Long as Android animation durations are.
 */
private const val closeAnimationDuration = 200L
