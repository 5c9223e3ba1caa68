/*
 * Buffers incoming sound frames and plays them through one streaming AudioTrack, kept in step with
 * video time. init starts a coroutine that copies every frame from the receiver's sound channel
 * into a shared concurrent queue. Each play call drains the frames whose timestamps are not later
 * than the given frame time, and onSoundFrame decodes each mu-law payload into 16-bit PCM at 8000
 * Hz mono. The mute flag is read from shared preferences at construction and toggled by
 * switchSound. stop releases the track and empties the queue, so the next frame played creates a
 * new track.
 */
package com.valradex.mobile.Sound

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

import com.valradex.mobile.Network.RawFramesReceiver
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.SharedPrefRepository

import java.time.LocalDateTime
import java.util.concurrent.ConcurrentLinkedQueue

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class SoundPlayer @Inject constructor(
    private val sharedPrefRepository: SharedPrefRepository,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val logger: Logger
) {

    private var scope: CoroutineScope? = null

    private var receivingJob: Job? = null
    private var soundPlayingJob: Job? = null
    private var decodingJob: Job? = null

    private var audioTrack: AudioTrack? = null
    private val prefIsSoundActive = "pref_is_sound_on"
    private var isSoundVolumeActive: Boolean = true
    /**
     * Kept from the last play call only so that switchSound can tag its analytics event as archive
     * or realtime.
     */
    private var isArchiveModeActiveValue: Boolean = false

    init {
        // Read once at construction; it is true when the preference is absent, so sound starts
        // enabled until the user switches it off.
        isSoundVolumeActive = sharedPrefRepository.getValue<Boolean>(prefIsSoundActive, true)

    }

    fun isSoundOn(): Boolean {
        return isSoundVolumeActive
    }

    /**
     * Filled by the receiving coroutine and drained by play coroutines, which may run at the same
     * time, so add, peek and poll must be thread-safe.
     */
    var queue : ConcurrentLinkedQueue<RawFrame> = ConcurrentLinkedQueue<RawFrame>()

    fun init(scope: CoroutineScope, rawFramesReceiver: RawFramesReceiver) {
        this.scope = scope

        // Cancelling the previous collector stops repeated init calls from leaving two coroutines
        // that both append to the queue.
        receivingJob?.cancel()

        receivingJob = scope.launch {

            rawFramesReceiver.soundChannel.consumeEach {
                queue.add(it)
            }
        }
    }

    fun stop() {
        // stop throws IllegalStateException on a track that is not initialized. The exception is
        // ignored so that release and the queue clearing still run.
        try {
            audioTrack?.stop()
        } catch (e: IllegalStateException) {
        }

        audioTrack?.release()
        audioTrack = null

        soundPlayingJob?.cancel()
        soundPlayingJob = null

        decodingJob?.cancel()
        decodingJob = null

        // Drops buffered frames so stale audio is not played later; receivingJob keeps running, so
        // new frames still arrive.
        queue.clear()
    }

    fun switchSound() {
        this.isSoundVolumeActive = !this.isSoundVolumeActive
        sharedPrefRepository.saveValue(prefIsSoundActive, isSoundVolumeActive)


        val playbackMode = if (isArchiveModeActiveValue) {
            "archive"
        } else {
            "realtime"
        }

        googleAnalyticsReporter.reportEvent(
            "fullscreen_sound_switch",
            mapOf("enabled" to isSoundVolumeActive, "type" to playbackMode)
        )
    }

    fun play(
        frameDateTime: LocalDateTime,
        camera: Camera,
        isArchiveModeActiveValue: Boolean,
        scope: CoroutineScope,
        speed: Float
    ) {
        this.isArchiveModeActiveValue = isArchiveModeActiveValue

        val isRealtimeSoundEnabled = !isArchiveModeActiveValue && camera.isSoundEnabled
        val isArchiveSoundEnabled = isArchiveModeActiveValue && camera.isArchiveSoundEnabled
        // Sound is audible only at normal speed and when the camera allows it in the current mode.
        // For example, archive mode at speed 2 gives false.
        val canPlaySound = isSoundVolumeActive && speed == 1f && (isRealtimeSoundEnabled || isArchiveSoundEnabled)


        // Plays queued frames up to the given time; frames are still written when muted, just at minimum volume
        scope.launch {
            while (queue.isNotEmpty()) {

                // peek leaves a frame newer than frameDateTime in the queue for a later call. The
                // null check covers another coroutine emptying the queue after isNotEmpty.
                val frameToPlay = queue.peek() ?: return@launch

                if (frameToPlay.dateTimeUtc > frameDateTime) {
                    break
                }


                onSoundFrame(frameToPlay, canPlaySound)
                queue.poll()
                // Suspends between frames so the coroutine yields and can be cancelled along with
                // its scope.
                delay(1L)
            }

        }

    }


    private fun onSoundFrame(frame: RawFrame, canPlaySound: Boolean) {
        try {
            if (audioTrack == null) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

                val audioFormat = AudioFormat.Builder()
                    .setSampleRate(8000)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()

                val bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)

                audioTrack = AudioTrack(
                    audioAttributes,
                    audioFormat,
                    bufferSize,
                    AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
                ).apply { play() }
            }

            // Masking widens each signed byte to 0..255, so byte -1 becomes 255 rather than -1
            // before the decoder sees it.
            val rawMuLaw = frame.payload.map { it.toInt() and 0xFF }.map { it.toShort() }.toShortArray()
            val pcmData = MuLawDecoder().decode(rawMuLaw)

            // Volume is set on every frame, so a change to mute or speed takes effect on the next
            // frame played.
            audioTrack?.setVolume(if (canPlaySound) AudioTrack.getMaxVolume() else AudioTrack.getMinVolume())
            audioTrack?.write(pcmData, 0, pcmData.size)
        } catch (e: Exception) {
            // The frame is skipped after logging, but play still polls it from the queue.
            logger.logError(e, "34953292-c013-49ca-ba7f-acf0a45b703f", "fail play sound frame", 30)
        }
    }


}
