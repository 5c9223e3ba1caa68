package com.valradex.mobile.Helpers

enum class DeviceIdiom(val value: Int) {
    Undefined(0),
    Phone(1),
    Tablet(2);

    companion object {
        /**
         * values() returns a new array on each call, so it is cached once.
         */
        private val VALUES = values()
        /**
         * An unknown value throws NoSuchElementException.
         */
        fun fromInt(value: Int) = VALUES.first { it.value == value }
    }
}
