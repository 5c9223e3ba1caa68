/*
 * Captures 8 kHz mono 16-bit PCM from the microphone, scales every chunk by a gain and streams it
 * to SoundSender for a camera id. start sets communication mode and either records at once or,
 * when a Bluetooth headset is connected, starts SCO and records only after a broadcast reports the
 * SCO link connected. Each recording gets its own IO scope, in which one coroutine reads chunks
 * into a bounded channel and another drains it into SoundSender. stop clears the loop flag,
 * cancels the scope under the instance lock, releases effects and the record, and restores audio
 * routing; the fields are mutable state shared by the caller and these coroutines.
 */
package com.valradex.mobile.duplex.domain

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.os.Build

import androidx.core.content.ContextCompat

import com.valradex.mobile.core.common.services.Logger

import dagger.hilt.android.qualifiers.ApplicationContext

import java.nio.ByteBuffer
import java.nio.ByteOrder

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Threshold in readBufferSize: a minimum buffer at or below it is multiplied by bufferSizeCoef.
 */
private const val defaultBufferSize = 640

private const val bufferSizeCoef = 40

/**
 * Gain used by recordSound when not on Bluetooth; values above 1 amplify, and amplifyChunk clamps
 * the overflow.
 */
private const val gainCoef = 2.0f

/**
 * Gain for Bluetooth headset capture; below 1, so samples are attenuated rather than amplified.
 */
private const val gainBluetoothCoef = 0.8f

class MicrophoneHandlerImpl @Inject constructor(
    private val soundSender: SoundSender,
    private val logger: Logger,
    @ApplicationContext private val context: Context
) : MicrophoneHandler {

    /**
     * Created on an IO thread inside initAndStartRecording under the instance lock; released and
     * cleared by stop.
     */
    private var audioRecord: AudioRecord? = null
    /**
     * Computed once at construction. A negative error result from getMinBufferSize gives a
     * negative readBufferSize through the first branch below, and the AudioRecord construction
     * then fails into the catch that calls onError.
     */
    private val minBufferSize = AudioRecord.getMinBufferSize(
        SAMPLE_RATE,
        CHANNEL_CONFIG,
        AUDIO_FORMAT
    )
    /**
     * Also the size of every read in recordSound. Example: a minimum of 640 gives 640 × 40 = 25600
     * bytes, 1000 gives 25600, and 30000 stays 30000; at 8000 two-byte samples per second, 25600
     * bytes is 1.6 s of audio.
     */
    private val readBufferSize = when  {
        minBufferSize <= defaultBufferSize ->  minBufferSize * bufferSizeCoef
        minBufferSize <= 25600 ->  25600
        else -> minBufferSize
    }

    /**
     * Non-null only while waiting for the SCO state broadcast; cleared on connect, error or stop,
     * so the receiver is unregistered once.
     */
    private var scoReceiver: BroadcastReceiver? = null
    /**
     * Decided anew at each start; recordSound also reads it to pick the gain.
     */
    private var useBluetooth: Boolean = false

    /**
     * Effects attached to the record's session, held so stop can release them.
     */
    private var noiseSuppressor: NoiseSuppressor? = null
    private var acousticEchoCanceler: AcousticEchoCanceler? = null
    private var automaticGainControl: AutomaticGainControl? = null

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Loop condition for recordSound; set true only after startRecording succeeds, and cleared
     * first in stop.
     */
    private var isRecording: Boolean = false
    /**
     * Scope of the current start; cancelling it ends both the reading and the sending coroutine.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Holds up to 100 chunks; when full, recordSound suspends in send until sendSound catches up.
     */
    private var audioChannel: Channel<ByteArray>? = null

    /**
     * Communication mode is set before the route is chosen. With a headset, recording starts only
     * from the SCO receiver's connected callback; otherwise it starts at once. Any exception here,
     * including from registering the receiver or starting SCO, is logged and reported through
     * onError.
     */
    override fun start(cameraId: String, onError: () -> Unit) {
        try {
            // Short-circuit &&: the adapter is queried only once the permission check passes.
            useBluetooth = hasBluetoothPermissions() && isBluetoothHeadsetConnected()

            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

            if (useBluetooth) {
                scoReceiver = getScoBroadcastReceiver(
                    onConnect = { initAndStartRecording(cameraId, onError) },
                    onError = onError
                )

                // Registered before startBluetoothSco, so the state broadcasts that follow reach
                // the receiver.
                context.registerReceiver(scoReceiver, IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))

                audioManager.startBluetoothSco()
                audioManager.isBluetoothScoOn = true
            } else {
                initAndStartRecording(cameraId, onError)
            }
        } catch (e: Exception) {
            logger.logError(e,"32fdca3e-8d65-4937-9f34-639901c3fa04", "fail Bluetooth connect")
            onError()
        }
    }

    /**
     * The order matters: the loop flag is cleared first, then the scope is cancelled, then effects
     * and record are released, then audio routing is restored. Calling stop without a start, or
     * twice, finds only nulls and does nothing beyond resetting the audio mode.
     */
    override fun stop() {
        isRecording = false

        // Taking the lock waits for an init that is already creating the record, so the record it
        // stores is released below. An init that has not started yet sees the cancelled scope.
        synchronized(this) { coroutineScope?.cancel() }

        // Covers a stop that arrives while still waiting for SCO: once unregistered, the receiver
        // can no longer start recording.
        unregisterScoBroadcastReceiver()

        // One runCatching covers all three releases, so a throw from one skips the rest; the
        // fields are cleared either way.
        runCatching {
            noiseSuppressor?.release()
            acousticEchoCanceler?.release()
            automaticGainControl?.release()
        }
        noiseSuppressor = null
        acousticEchoCanceler = null
        automaticGainControl = null

        // The record is stopped only while it is recording, then released in the same block; a
        // throw from either is logged, not rethrown.
        audioRecord?.runCatching {
            if (recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                stop()
            }
            release()
        }?.onFailure { e ->
            logger.logError(e.message ?: "", "fail to stop or release AudioRecord")
        }
        audioRecord = null

        audioManager.mode = AudioManager.MODE_NORMAL

        // Only turned off when SCO is reported on, which also undoes the isBluetoothScoOn = true
        // set in start.
        if (audioManager.isBluetoothScoOn) {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }

        // Dropping the scope and channel makes the next start build fresh ones.
        coroutineScope?.cancel()
        coroutineScope = null
        audioChannel = null
    }

    /**
     * BLUETOOTH_CONNECT is the permission checked on API 31 and later; older releases check the
     * legacy BLUETOOTH permission.
     */
    private fun hasBluetoothPermissions() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * True only if an adapter exists, is enabled and reports the headset profile connected; any
     * missing piece yields false, and recording uses the built-in route.
     */
    private fun isBluetoothHeadsetConnected(): Boolean {
        val bluetoothManager = context.getSystemService(BluetoothManager::class.java)
        val adapter = bluetoothManager?.adapter
        return adapter != null &&
                adapter.isEnabled &&
                adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
    }

    /**
     * The receiver is single-use: it unregisters itself on the first connected or error state, so
     * onConnect or onError runs once per registration.
     */
    private fun getScoBroadcastReceiver(onConnect: () -> Unit, onError: () -> Unit): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                if (intent.action == AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) {
                    // The -1 default for a missing extra matches no branch; connecting and
                    // disconnected states are ignored as well, and the receiver keeps waiting.
                    when (intent.getIntExtra(
                        AudioManager.EXTRA_SCO_AUDIO_STATE,
                        -1
                    )) {
                        AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                            unregisterScoBroadcastReceiver()
                            onConnect()
                        }
                        AudioManager.SCO_AUDIO_STATE_ERROR -> {
                            unregisterScoBroadcastReceiver()
                            onError()
                        }
                    }
                }
            }
        }
    }

    /**
     * The field is nulled after unregistering, so later calls from the receiver or from stop do
     * nothing.
     */
    private fun unregisterScoBroadcastReceiver() {
        scoReceiver?.let {
            context.unregisterReceiver(it)
            scoReceiver = null
        }
    }

    /**
     * Record creation, effect setup and startRecording run under the instance lock, so a stop that
     * takes the lock meanwhile waits for them. Failures, including a record that is not
     * initialized, are logged and reported through onError.
     */
    @SuppressLint("MissingPermission")
    private fun initAndStartRecording(cameraId: String, onError: () -> Unit) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            try {
                synchronized(this@MicrophoneHandlerImpl) {
                    // Returns without recording when stop cancelled this scope before the lock was
                    // taken.
                    if (!isActive) return@launch

                    audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        SAMPLE_RATE,
                        CHANNEL_CONFIG,
                        AUDIO_FORMAT,
                        readBufferSize
                    )

                    // The constructor can leave the record uninitialized instead of throwing, so
                    // the state is checked; the throw lands in the catch below.
                    if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                        throw IllegalStateException("AudioRecord initialization failed.")
                    }

                    // Effects attach to the record's session id, so this comes after construction
                    // and before startRecording.
                    initSoundHelpers()

                    audioRecord!!.startRecording()
                    isRecording = true
                }

                // Created before both coroutines are launched, because each reads the field once
                // at its start and returns if it is null.
                audioChannel = Channel(100)

                // Both launch into the same scope and return at once; the outer coroutine ends
                // while the two children run.
                recordSound(scope, onError)
                sendSound(scope, cameraId)

            } catch (e: Exception) {
                logger.logError(e, "2e67d025-2c78-4559-939f-9e27b2e7260c", "fail init and start audio record")
                onError()
            }
        }
        coroutineScope = scope
    }

    /**
     * Each effect is enabled only if the device reports it available and create returns non-null;
     * a missing effect leaves its field null, which stop tolerates.
     */
    private fun initSoundHelpers() {
        val sessionId = audioRecord!!.audioSessionId

        // noise suppressor
        if (NoiseSuppressor.isAvailable()) {
            val suppressor = NoiseSuppressor.create(sessionId)
            if (suppressor != null) {
                suppressor.enabled = true
                noiseSuppressor = suppressor
            }
        }

        // acoustic echo canceler
        if (android.media.audiofx.AcousticEchoCanceler.isAvailable()) {
            val canceler = android.media.audiofx.AcousticEchoCanceler.create(sessionId)
            if (canceler != null) {
                canceler.enabled = true
                acousticEchoCanceler = canceler
            }
        }

        // automatic gain control
        if (android.media.audiofx.AutomaticGainControl.isAvailable()) {
            val agc = android.media.audiofx.AutomaticGainControl.create(sessionId)
            if (agc != null) {
                agc.enabled = true
                automaticGainControl = agc
            }
        }
    }

    /**
     * Producer: reads up to readBufferSize bytes per call and sends a copy, so the reused buffer
     * is never shared with the consumer.
     */
    private fun recordSound(scope: CoroutineScope, onError: () -> Unit) {
        scope.launch {
            val buffer = ByteArray(readBufferSize)
            // Captured once; stop nulling the field later does not affect this loop.
            val channel = audioChannel ?: return@launch

            val gain = if (useBluetooth) gainBluetoothCoef else gainCoef

            try {
                while (
                    isRecording &&
                    audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING
                ) {
                    // A null record ends the loop through break. Zero or negative results (error
                    // codes) send nothing, and the loop goes on while both conditions hold.
                    val read = audioRecord?.read(buffer, 0, buffer.size) ?: break
                    if (read > 0) {
                        // With the current constants the gain is never 1.0, so every chunk goes
                        // through amplifyChunk; copyOf trims the buffer to the bytes actually
                        // read.
                        val chunk = if (gain == 1.0f) {
                            buffer.copyOf(read)
                        } else {
                            // Scaling runs on Default, off the IO thread that does the blocking
                            // reads.
                            withContext(Dispatchers.Default) {
                                amplifyChunk(buffer.copyOf(read), gain)
                            }
                        }
                        channel.send(chunk)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(e, "d32c4b61-9b31-462b-8411-495de6fa1306", "fail record sound")
                onError()
            } finally {
                // Closing lets the consumer's loop finish after it drains the remaining chunks.
                channel.close()
            }
        }
    }

    /**
     * Consumer: sends the chunks in order, one at a time, until the channel closes or the scope is
     * cancelled.
     */
    private fun sendSound(scope: CoroutineScope, cameraId: String) {
        scope.launch {
            val channel = audioChannel ?: return@launch
            for (chunk in channel) {
                soundSender.sendSound(cameraId, chunk)
            }
        }
    }

    /**
     * Reads the bytes as little-endian 16-bit samples and scales each one, clamped to the Short
     * range. Example with gain 2.0: 1000 becomes 2000, 20000 would be 40000 and clamps to 32767,
     * and -20000 clamps to -32768. An odd byte count drops the last byte, since asShortBuffer
     * covers only whole samples.
     */
    private fun amplifyChunk(chunk: ByteArray, gain: Float): ByteArray {
        val byteBuffer = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN)
        val shortBuffer = byteBuffer.asShortBuffer()

        val shortArray = ShortArray(shortBuffer.limit())
        shortBuffer.get(shortArray)

        for (i in shortArray.indices) {
            // toInt truncates toward zero: gain 0.8 turns 1001 into 800 and -1001 into -800.
            val amplified = (shortArray[i] * gain)
                .coerceIn(Short.MIN_VALUE.toFloat(), Short.MAX_VALUE.toFloat())
                .toInt()
                .toShort()
            shortArray[i] = amplified
        }

        val outputBuffer = ByteBuffer.allocate(shortArray.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        outputBuffer.asShortBuffer().put(shortArray)
        return outputBuffer.array()
    }

    /**
     * getMinBufferSize and the AudioRecord constructor share this configuration, so they agree.
     */
    private companion object {
        const val SAMPLE_RATE = 8000
        const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }
}
