/*
 * Keeps objects in one process-wide, thread-safe map under string keys, so callers can hand over a
 * key instead of the object; entries stay until removed or cleared.
 */
package com.valradex.mobile.core.common.navigation

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object LargeDataHolder {
    private val storage = ConcurrentHashMap<String, Any>()

    fun <T> put(data: T): String {
        val key = UUID.randomUUID().toString()
        // A null argument fails this cast and throws.
        storage[key] = data as Any
        return key
    }

    fun <T> put(key: String, data: T) {
        storage[key] = data as Any
    }

    fun <T> get(key: String): T? {
        // Gives null for an absent key; with T erased, a wrong type isn't caught here.
        return storage[key] as? T
    }

    fun remove(key: String) {
        storage.remove(key)
    }

    fun clear() {
        storage.clear()
    }
}
