/*
 * Feedback categories with integer codes 0 to 3; fromInt throws NoSuchElementException for any
 * other code.
 */
package com.valradex.mobile.core.common.feedback

enum class FeedbackType(val value: Int) {
    None(0),
    TechnicalSupport(1),
    ProductManagement(2),
    Development(3);

    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
