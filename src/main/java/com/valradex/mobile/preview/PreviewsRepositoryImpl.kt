package com.valradex.mobile.preview

private const val folderPath = "/previews"
private const val filePrefix = "camera_preview_"
private const val fileExtension = ".png"
private const val chunkSize = 900
