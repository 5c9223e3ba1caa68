package com.valradex.mobile.MultiPicture.ViewModel

/**
 * Caps the number of threads allowed to run at once.
 */
private const val maxRunningThreads = 10
