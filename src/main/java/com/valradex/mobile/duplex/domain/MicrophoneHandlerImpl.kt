package com.valradex.mobile.duplex.domain

import android.media.AudioFormat

private const val sampleRate = 8000

private const val audioFormat = AudioFormat.ENCODING_PCM_16BIT

private const val channelConfig =
    AudioFormat.CHANNEL_IN_MONO

/**
 * At 8000 Hz, 16-bit mono, 640 bytes hold 320 samples, that is 40 ms.
 */
private const val defaultBufferSize = 640

private const val bufferSizeCoef = 40

private const val gainCoef = 2.0f

private const val gainBluetoothCoef = 0.8f
