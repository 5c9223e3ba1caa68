package com.valradex.mobile.core.common.utils

const val previewWidth = 256

const val previewHeight = 128

const val loadingPreviewsWhileScrollingThresholdMs: Long = 300

private const val fileNameMiddlePart = "channelId"

private const val fileNameStartPart = "preview_"

private const val storageDir = "/storage"

/**
 * 10 * 1024 * 1024 = 10,485,760 bytes.
 */
private const val bitmapCacheSizeInBytes = 10 * 1024 * 1024
