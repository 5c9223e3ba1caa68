/*
 * Room type converter that stores a String list as one comma-joined string and splits it back.
 */
package com.valradex.mobile.core.common.room

import androidx.room.TypeConverter
import java.util.stream.Collectors

class StringListToStringConverter {
    @TypeConverter
    fun fromStringList(strings: List<String>): String {
        return strings.stream().collect(Collectors.joining(","))
    }

    @TypeConverter
    fun toStringList(data: String): List<String> {
        // Trailing empty entries are dropped
        return listOf(
            *data
                .split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        )
    }
}
