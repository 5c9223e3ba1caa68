/*
 * Bit flags for pan and tilt directions, with one bit per side or corner, so values combine and
 * test bitwise.
 */
package com.valradex.mobile.Ptz

import kotlinx.serialization.Serializable

@Serializable
enum class PanTiltDirection(val value: Int) {
    None(0x00000000),
    Left(0x00000001),
    Top(0x00000002),
    Right(0x00000004),
    Bottom(0x00000008),

    LeftTop(0x00000010),
    RightTop(0x00000020),
    RightBottom(0x00000040),
    LeftBottom(0x00000080),
    /**
     * Union of the four corner bits, which is 0xF0.
     */
    Diagonal(LeftTop.value or RightTop.value or RightBottom.value or LeftBottom.value),


    /**
     * Union of all eight direction bits, which is 0xFF.
     */
    Any(Left.value or Top.value or Right.value or Bottom.value or Diagonal.value)
}
