/*
 * Room type converter that stores an Int list as one comma-joined string and parses it back.
 */
package com.valradex.mobile.core.common.room

import androidx.room.TypeConverter
import java.util.stream.Collectors

class IntListToStringConverter {
    @TypeConverter
    fun fromIntList(intList: List<Int>): String {
        // For example, [1, 2, 3] becomes "1,2,3" and an empty list becomes a string with no
        // characters.
        return intList.map { it.toString() }.stream().collect(Collectors.joining(","))
    }

    @TypeConverter
    fun toIntList(data: String): List<Int> {
        // Trailing empty entries are dropped before parsing
        return listOf(
            *data
                .split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .map { it.toInt() }
                .toTypedArray()
        )
    }
}
