/*
 * Names four sides, declared in Left, Top, Right, Bottom order.
 */
package com.valradex.mobile.core.common.enums

enum class Side {
    Left,
    Top,
    Right,
    Bottom
}
