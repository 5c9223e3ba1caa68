package com.valradex.mobile.MultiPicture

/**
 * Upper limit on the number of video streams running at the same time.
 */
private const val maxRunningVideoStreams = 14
