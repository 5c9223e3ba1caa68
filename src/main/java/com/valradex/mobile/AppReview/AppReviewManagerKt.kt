/*
 * Declares a file-private store-name constant and fixes the file's JVM class name.
 */
@file:JvmName("AppReviewManagerKt")

package com.valradex.mobile.AppReview

private const val marketName = "play_market"
