package com.valradex.mobile.MultiPicture

/**
 * Upper limit on video streams running at the same time.
 */
const val maxRunningVideoStreams = 14
