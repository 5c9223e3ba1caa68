package com.valradex.mobile.testing

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Robolectric's AudioTrack drops write(short[]) and volume: this one hands the 16-bit samples on to
 * ShadowAudioTrack's audio data listeners (little-endian bytes) as they would sound at the track's volume.
 * Use with @Config(shadows = [AudibleAudioTrack::class]).
 */
@Implements(AudioTrack::class)
class AudibleAudioTrack : ShadowAudioTrack() {
    private var volume = 1f

    @Implementation
    protected fun native_setVolume(left: Float, right: Float) {
        volume = maxOf(left, right)
    }

    @Implementation
    protected fun native_write_short(data: ShortArray, offset: Int, size: Int, format: Int, blocking: Boolean): Int {
        val bytes = ByteBuffer.allocate(size * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in offset until offset + size) bytes.putShort((data[i] * volume).toInt().toShort())
        return native_write_byte(bytes.array(), 0, size * 2, format, blocking) / 2
    }
}
