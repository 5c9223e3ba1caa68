/*
 * Maps integer client codes to client kinds; fromInt turns any unmatched code, such as 7, into
 * Unknown, as it does 3.
 */
package com.valradex.mobile.health.domain.enums

enum class ClientType(val value: Int) {
    Desktop(0),
    Web(1),
    Mobile(2),
    Server(4),
    Unknown(3);

    companion object {
        fun fromInt(value: Int): ClientType {
            return entries.firstOrNull { it.value == value } ?: Unknown
        }
    }
}
