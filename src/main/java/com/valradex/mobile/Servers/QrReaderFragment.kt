/*
 * Reads a server connection QR code either live from the camera scanner or from an image picked in
 * the gallery, which is decoded with ZXing. Both paths hand the scanned text to
 * generateFragmentResult, which strips a fixed URI prefix, decrypts it, checks that it parses as a
 * ServerAuthDto, stores the decrypted JSON string in the previous back stack entry's saved state
 * and pops back. The scanner is paused whenever a result is being handled or the gallery is open,
 * and resumed afterwards. Camera permission is resolved in onViewCreated, where a background
 * coroutine blocks on a semaphore until the permission callback releases it.
 */
package com.valradex.mobile.Servers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageDecoder
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.core.common.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.valradex.mobile.auth.domain.model.ServerAuthDto
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.AESEncryption
import com.valradex.mobile.core.common.utils.PermissionResult
import com.valradex.mobile.databinding.FragmentQrReaderBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Semaphore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

@AndroidEntryPoint(Fragment::class)
class QrReaderFragment : Hilt_QrReaderFragment() {
    /**
     * Unknown keys are ignored, so extra fields in the decrypted payload do not fail the
     * validation parse.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Starts with zero permits, so acquire blocks until the permission callback releases one; each
     * request pairs one release with one acquire.
     */
    private val permissionRequestSemaphore = Semaphore(0)

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * The granted flag is discarded; the waiting coroutine checks the permission again after the
     * release.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        permissionRequestSemaphore.release()
    }

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * The scanner was paused before the picker opened, so a cancelled or failed pick resumes it
     * here.
     */
    private var galleryResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                onPickImageResult(it)
            } else {
                binding.scannerView.resume()
            }
        }

    private var _binding: FragmentQrReaderBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentQrReaderBinding.inflate(inflater, container, false)
        // Kept paused until onViewCreated has settled the camera permission.
        binding.scannerView.pause()
        binding.scannerView.setStatusText("")
        // Pausing on each decoded frame stops the same code from firing again while it is
        // processed; resume is passed as onSuccess and runs just before the screen is popped.
        binding.scannerView.decodeContinuous { result ->
            binding.scannerView.pause()
            googleAnalyticsReporter.reportEvent("servers_success_scan_qr_camera")
            val encryptedRes = result.text
            generateFragmentResult(encryptedRes) { binding.scannerView.resume() }
        }
        binding.buttonOpenFile.setOnClickListener {
            googleAnalyticsReporter.reportEvent("servers_start_scan_qr_files")
            binding.scannerView.pause()
            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            galleryResultLauncher.launch(pickIntent)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.scannerView.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Denied means the system would show a rationale, so no request is made and the error view
        // is shown instead.
        when (getCameraPermissionResult()) {
            PermissionResult.Denied -> {
                binding.scannerView.pause()
                binding.permissionError.visibility = View.VISIBLE
            }
            PermissionResult.Granted -> {
                binding.scannerView.resume()
            }
            PermissionResult.NeedRequest -> {
                // Runs on the IO dispatcher because Semaphore.acquire blocks the thread until the
                // permission callback fires; UI changes switch back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    requestPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                    // Wait until the permission dialog has returned a result
                    permissionRequestSemaphore.acquire()
                    // Checked again because the launcher callback does not pass the result on.
                    if (getCameraPermissionResult() != PermissionResult.Granted) {
                        withContext(Dispatchers.Main) {
                            binding.permissionError.visibility = View.VISIBLE
                        }
                        return@launch
                    }
                    delay(500)
                    withContext(Dispatchers.Main) { binding.scannerView.resume() }
                }
            }
        }
    }

    private fun onPickImageResult(result: ActivityResult) {
        // Resumed first, so camera scanning continues whether or not the picked image holds a
        // readable code.
        binding.scannerView.resume()

        try {
            // A result with no URI returns quietly, with no error toast.
            val imageUri = result.data?.data ?: return

            val bitmap =
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.requireContext().contentResolver, imageUri)) { 
                    decoder, _, _ ->
                    decoder.setTargetSampleSize(1)
                    decoder.isMutableRequired = true
                }

            val width = bitmap.width
            val height = bitmap.height
            // One ARGB int per pixel, e.g. a 1000 by 800 image gives 800,000 entries.
            val intArray = IntArray(width * height)
            bitmap.getPixels(intArray, 0, width, 0, 0, width, height)
            // Only the copied pixel array is used after this, so the bitmap is released early.
            bitmap.recycle()

            val source = RGBLuminanceSource(width, height, intArray)
            // MultiFormatReader tries every supported barcode format and throws if none is found,
            // which the catch below turns into the error toast.
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            val reader = MultiFormatReader()
            val resultQR = reader.decode(binaryBitmap)
            googleAnalyticsReporter.reportEvent("servers_success_scan_qr_files")
            // ZXing's Result.toString returns the decoded text.
            val encryptedRes = resultQR.toString()
            generateFragmentResult(encryptedRes)
        } catch (e: Exception) {
            logger.logError(e, "e7c03dbd-9bb9-4e6c-8a3f-5dc6ac9971a0", "fail get qr code from gallery")
            dialogHelper.showToast(
                localizationService.getLocalizedString(R.string.error_read_qr),
                requireContext(),
            )
        }
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent refusal, so both cases map to NeedRequest.
     */
    private fun getCameraPermissionResult(): PermissionResult {
        val permissionResult = ContextCompat.checkSelfPermission(
            this.requireContext(),
            android.Manifest.permission.CAMERA,
        )
        return when {
            permissionResult == PackageManager.PERMISSION_GRANTED -> PermissionResult.Granted
            shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA) ->
                PermissionResult.Denied
            else -> PermissionResult.NeedRequest
        }
    }

    /**
     * Any failure, whether a missing nav controller, decryption or JSON parsing, goes to the
     * catch, which calls onFailed and shows a toast.
     */
    private fun generateFragmentResult(
        encryptedRes: String,
        onSuccess: () -> Unit = {},
        onFailed: () -> Unit = {},
    ) {
        try {
            val navController = findNavController()
            // The prefix is removed wherever it appears, so text without it is passed on
            // unchanged.
            val cleanedRes = encryptedRes.replace("eocortexapp://", "")
            val decryptedRes = AESEncryption.decrypt(cleanedRes)
            // Parsed only to validate; the decrypted string itself, not the DTO, is handed back.
            json.decodeFromString(ServerAuthDto.serializer(), decryptedRes)
            googleAnalyticsReporter.reportEvent("servers_success_read_qr")
            // With no previous entry the value is not stored, yet the screen is still popped.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "server_json_dto_key",
                decryptedRes,
            )
            onSuccess()
            navController.popBackStack()
        } catch (e: Exception) {
            onFailed()
            logger.logError(e, "34fad866-1a04-49a3-9837-0eb752fa52ec", "fail parse QR code")
            dialogHelper.showToast(
                localizationService.getLocalizedString(R.string.error_read_qr),
                this.requireContext(),
            )
        }
    }
}
