package com.valradex.mobile.NativeVideo

/**
 * One NAL unit with its start code, as it is written to the decoder's input buffer.
 */
open class NalUnit(val byteArray: ByteArray)
