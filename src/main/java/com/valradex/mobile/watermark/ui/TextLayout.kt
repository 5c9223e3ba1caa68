package com.valradex.mobile.watermark.ui

/** Подобранная раскладка текста: строки и размер шрифта */
internal data class TextLayout(
    val lines: List<String>,
    val textSize: Float,
)
