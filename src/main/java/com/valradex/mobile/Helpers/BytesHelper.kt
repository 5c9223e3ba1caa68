package com.valradex.mobile.Helpers

class BytesHelper {
    companion object {

        fun getBit(value: Int, position: Int): Int {
            return (value shr position) and 1
        }

        fun Byte.magicallyExtractRightValue(): Int{
            var r = this.toInt()
            if(this < 0){
                r = this + 0xff + 0x01
            }
            return r
        }
    }


}
