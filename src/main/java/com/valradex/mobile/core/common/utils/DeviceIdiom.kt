/*
 * Lists device size classes with stable integer codes used for storage, and maps a code or a
 * configuration back to a class.
 */
package com.valradex.mobile.core.common.utils

import android.content.res.Configuration

enum class DeviceIdiom(val value: Int) {
    Undefined(0),
    Phone(1),
    Tablet(2),
    LargePad(3);

    companion object {
        private val VALUES = values()
        /**
         * Throws NoSuchElementException when no entry has the given code.
         */
        fun fromInt(value: Int) = VALUES.first { it.value == value }

        fun fromConfiguration(configuration: Configuration): DeviceIdiom =
            when {
                configuration.smallestScreenWidthDp < tabletMinSmallestScreenWidthDp -> Phone
                else -> Tablet
            }
    }
}
