/*
 * Bit and byte helpers used by the H.264 parsers.
 */
package com.valradex.mobile.Helpers

class BytesHelper {
    companion object {

        fun getBit(value: Int, position: Int): Int {
            return (value shr position) and 1
        }

        /**
         * Maps a signed byte to 0..255, so -1 becomes 255 and later shifts see no sign extension.
         */
        fun Byte.magicallyExtractRightValue(): Int{
            var unsigned = this.toInt()
            if(this < 0){
                unsigned = this + 0xff + 0x01
            }
            return unsigned
        }
    }


}
