package com.valradex.mobile.Feedback

/**
 * Maps feedback categories to fixed integer codes.
 */
enum class FeedbackType(val value: Int) {
    None(0),
    TechnicalSupport(1),
    ProductManagement(2),
    Development(3);

    companion object {
        /**
         * Throws NoSuchElementException for an unmatched code, for example fromInt(4).
         */
        fun fromInt(value: Int) = values().first { type -> type.value == value }
    }
}
