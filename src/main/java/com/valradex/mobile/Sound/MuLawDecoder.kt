/*
 * Decodes 8-bit mu-law samples into 16-bit linear PCM via a 256-entry table that toPcm fills once
 * in the constructor. decode looks up each input value; any value outside 0..255 makes the lookup
 * throw, and the call then returns an empty array.
 */
package com.valradex.mobile.Sound

import kotlin.experimental.inv

class MuLawDecoder {
    private val muLawToPcmMap = ShortArray(0x100)

    init {
        for (i in muLawToPcmMap.indices) {
            muLawToPcmMap[i] = toPcm(i.toShort())
        }
    }

    fun decode(data: ShortArray): ShortArray {
        try {
            val output = ShortArray(data.size)

            for (i in data.indices) {
                output[i] = muLawToPcmMap[data[i].toInt()]
            }

            return output
        } catch (e: Exception) {
            return ShortArray(0)
        }
    }

    private fun toPcm(muLaw: Short): Short {
        var muLaw = muLaw
        var t: Int

        val BIAS = 0x84
        muLaw = muLaw.inv()
        // Example: 0xFF inverts to a zero low byte, so t becomes 0x21, shifts by 0+2 to 132, minus
        // the 132 bias gives 0 with the sign bit clear.
        t = ((muLaw.toInt() and 0x0f) or 0x10) shl 1
        t += 1
        t = t shl ((muLaw.toInt() and 0x70) shr 4) + 2
        t = t - BIAS

        if ((muLaw.toInt() and 0x80/* sign */) == 0) {
            return t.toShort()
        } else {
            return (-t).toShort()
        }
    }
}
