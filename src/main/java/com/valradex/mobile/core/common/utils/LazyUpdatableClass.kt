/*
 * Caches getValue's result on the first read of value, and updateValue clears it so the next read
 * recomputes. A null result is never cached.
 */
package com.valradex.mobile.core.common.utils

class LazyUpdatableClass<T> (private val getValue: () -> T) {
    private var _value: T? = null
    var value: T
        get() = _value ?: getValue().also {
            value = it
        }
        private set(value) {
            this._value = value
        }

    fun updateValue() {
        _value = null
    }
}
