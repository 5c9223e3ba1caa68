/*
 * The main stream and three alternative streams a camera can provide.
 */
package com.valradex.mobile.health.domain.enums

enum class StreamType {
    Main,
    Alternative,
    SecondAlternative,
    ThirdAlternative,
}
