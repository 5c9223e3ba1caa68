/*
 * Playback speed choices, each holding a display label, a plain string for transfer objects, and
 * the float multiplier.
 */
package com.valradex.mobile.Archive

enum class ArchiveSpeedValues(val displayValue: String, val dtoValue: String, val value: Float) {
    Speed01("0.1x", "0.1", 0.1F),
    Speed02("0.2x", "0.2", 0.2F),
    Speed05("0.5x", "0.5", 0.5F),
    Speed1("1x", "1", 1.0F),
    Speed2("2x", "2", 2.0F),
    Speed5("5x", "5", 5.0F),
    Speed10("10x", "10", 10.0F),
    Speed20("20x", "20", 20.0F);
}
