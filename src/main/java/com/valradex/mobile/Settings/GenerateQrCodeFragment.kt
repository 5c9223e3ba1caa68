/*
 * Builds a 512 by 612 QR image that describes the active server, shows it, and lets the user save
 * it to the shared Pictures folder or share it. When the view is created, a loading dialog appears
 * and generateQrCode runs on the IO dispatcher. It serializes an edited copy of the server's auth
 * data to JSON, encrypts it, and encodes it with high error correction. It then draws a logo over
 * the centre of the code and the server name in a top band, and posts the bitmap back on the main
 * thread. The bitmap lives in bmp and the saved JPEG's content URI in uriSavedCode, so saving and
 * sharing reuse the same image.
 */
package com.valradex.mobile.Settings

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.valradex.mobile.core.common.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.valradex.mobile.Archive.ExportManager
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.auth.domain.model.ServerAuthDto
import com.valradex.mobile.auth.domain.model.toServerAuthDto
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.AESEncryption
import com.valradex.mobile.databinding.GenerateQrCodeFragmentBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.dialog.WaitDialogFragment
import com.valradex.mobile.gui.resources.CoreColors

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

@AndroidEntryPoint(Fragment::class)
class GenerateQrCodeFragment : Hilt_GenerateQrCodeFragment() {

    companion object {
        /**
         * Bundle key holding the ordinal of the wanted QrCodeType; onCreateView falls back to
         * OnlyServer when the key is absent.
         */
        const val QR_TYPE = "QR_TYPE"
    }

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var exportManager: ExportManager

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var logger: Logger

    /**
     * Content URI of the row inserted by saveBmpToDirectory; share checks it for null to decide
     * whether it must save first.
     */
    private var uriSavedCode: Uri? = null
    private var loadingIndicator: WaitDialogFragment? = null

    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    private var _binding: GenerateQrCodeFragmentBinding? = null

    /**
     * Usable only between onCreateView and onDestroyView, because onDestroyView sets _binding back
     * to null.
     */
    private val binding get() = _binding!!

    private var type: QrCodeType = QrCodeType.OnlyServer

    /**
     * Written by generateQrCode on the IO dispatcher; while it is null, save and share skip their
     * bitmap work.
     */
    private var bmp: Bitmap? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GenerateQrCodeFragmentBinding.inflate(inflater, container, false)
        arguments?.let {
            // The stored int is used as an index into QrCodeType.entries, so the caller must pass
            // an ordinal, not any other code.
            type = QrCodeType.entries[it.getInt(QR_TYPE, QrCodeType.OnlyServer.ordinal)]
        }
        binding.buttonSave.setOnClickListener {
            saveCodeToGallery()
        }
        binding.buttonShare.setOnClickListener {
            share()
        }
        when (type) {
            QrCodeType.OnlyServer -> {
                binding.warning.visibility = View.GONE
            }

            // The warning appears only for this type, because only here do the login and password
            // stay in the encoded data.
            QrCodeType.WithAuthData -> {
                binding.warning.visibility = View.VISIBLE
                binding.warning.text =
                    localizationService.getLocalizedString(R.string.share_with_auth_warning)

            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Dismissed on the main thread by generateQrCode, either when there is no active server or
        // after the image is set.
        loadingIndicator = dialogHelper.showLoadingIndicator(
            this,
            requireContext().getString(R.string.header_qr_generate)
        )

        // Encoding and the per-pixel loop run off the main thread; generateQrCode switches to Main
        // itself for UI work.
        lifecycleScope.launch(Dispatchers.IO) {
            generateQrCode()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun share() {
        try {
            googleAnalyticsReporter.reportEvent(
                eventName = "settings_qr_action",
                params = mapOf("action" to "share")
            )
            // With no active server nothing is shared, though the analytics event above has
            // already been sent.
            val server = connectionServerManager.activeServer() ?: return
            this@GenerateQrCodeFragment.bmp?.let { bmp ->
                if (uriSavedCode == null) { // Если все таки еще не сохранено то сохраняем перед отправкой.
                    saveBmpToDirectory(server, bmp)
                }
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uriSavedCode)
                    type = "image/jpeg"
                    // Lets the receiving app read the content URI passed in EXTRA_STREAM.
                    flags =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                val shareIntent =
                    Intent.createChooser(sendIntent, requireContext().getString(R.string.share_qr_generate))
                startActivity(shareIntent)
            }
        } catch (ex: Exception) {
            // Any exception, including one thrown while saving, is only logged; the user sees no
            // message.
            logger.logError(ex, "28662c6c-5042-4da4-9133-13f6ee782c08", "fail share QR code")
        }
    }

    private fun saveCodeToGallery() {
        try {
            googleAnalyticsReporter.reportEvent(
                eventName = "settings_qr_action",
                params = mapOf("action" to "save")
            )
            val server = connectionServerManager.activeServer() ?: return
            // Each call inserts a new MediaStore row, which is why the button is disabled below
            // after the first attempt.
            this@GenerateQrCodeFragment.bmp?.let { saveBmpToDirectory(server, it) }
            if (uriSavedCode == null) {
                Toast.makeText(requireContext(), R.string.error_save_qr, Toast.LENGTH_LONG).show()
            } else {
                // The notification is posted only when POST_NOTIFICATIONS is granted; the success
                // toast is shown either way.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    exportManager.notifyAboutQRCodeSaved(uriSavedCode!!)
                }
                Toast.makeText(requireContext(), R.string.success_save_qr, Toast.LENGTH_LONG).show()
            }
            // Reached after both the success and the failure toast, so the button stays disabled
            // even when nothing was saved.
            binding.buttonSave.isEnabled = false
            binding.buttonSave.alpha = 0.3f
        } catch (ex: Exception) {
            logger.logError(ex, "da384870-b7eb-4798-ae21-0759751ce252", "fail save QR code to gallery")
        }
    }

    private fun saveBmpToDirectory(server: Server, bmp: Bitmap) {
        // The file name depends only on the server's uniqueId, for example server_42.jpg, placed
        // under Pictures/<app label>.
        val displayName = "server_${server.uniqueId}.jpg"
        val appName = exportManager.appLabel

        val values = ContentValues()
        values.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            "${Environment.DIRECTORY_PICTURES}/${appName}"
        )

        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val contentResolver = requireContext().contentResolver
        // The row is created first, then the bitmap is written through its output stream as a JPEG
        // at quality 100, and use closes the stream.
        uriSavedCode = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        contentResolver.openOutputStream(uriSavedCode!!)!!.use { outputStream ->
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
    }

    /**
     * Rasterizes the qr_logo drawable at its intrinsic size into an ARGB bitmap, so any
     * transparent areas in the drawable stay transparent when it is drawn over the code.
     */
    private fun getBitmapFromVectorDrawable(): Bitmap {
        val drawable = ContextCompat.getDrawable(requireContext(), com.valradex.mobile.R.drawable.qr_logo)
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    private suspend fun generateQrCode() {
        try {
            // Without an active server, only the dialog is dismissed and bmp stays null.
            val server = connectionServerManager.activeServer() ?: run {
                withContext(Dispatchers.Main) {
                    loadingIndicator?.dismiss()
                }
                return
            }
            // Whatever the source server holds, the encoded copy has an empty serverStorageId and
            // auto-connection turned off.
            val serverDto = server.toServerAuthDto().apply {
                serverStorageId = ""
                isAutoConnection = false
            }
            val eventLabel = when (type) {
                QrCodeType.OnlyServer -> {
                    // Only connection data remains: login, password and the Active Directory flag
                    // are blanked, and the event reports "server_only" instead of "all".
                    serverDto.apply {
                        password = ""
                        login = ""
                        isActiveDirectory = false
                    }
                    "server_only"
                }

                QrCodeType.WithAuthData -> "all"
            }
            googleAnalyticsReporter.reportEvent(
                eventName = "settings_qr_generate",
                params = mapOf("type" to eventLabel)
            )
            val json = json.encodeToString(
                ServerAuthDto.serializer(),
                serverDto
            )
            // The payload after the scheme prefix is the encrypted JSON string, not the plain
            // JSON.
            val qrScheme = "eocortexapp://" + AESEncryption.encrypt(json)
            val hints = HashMap<EncodeHintType, Any>()
            // A quiet zone of one module around the code keeps more of the 512 pixels for the
            // modules themselves.
            hints[EncodeHintType.MARGIN] = 1
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hints[EncodeHintType.ERROR_CORRECTION] =
                ErrorCorrectionLevel.H // Делаем ошибок коррекцию в высоком диапазоне. Чтоб в случае чего QR читался даже логотипом предыдущим перекрыли.
            val writer = QRCodeWriter()
            val bitMatrix = writer.encode(
                qrScheme,
                BarcodeFormat.QR_CODE,
                512,
                512,
                hints
            )

            // The 612-pixel height is the 512-pixel code plus a 100-pixel band at the top for the
            // server name.
            bmp = Bitmap.createBitmap(512, 612,
                Bitmap.Config.RGB_565 /* У нас нет прозрачности поэтому RGB*/
            )

            val black = ContextCompat.getColor(requireContext(), CoreColors.black)
            // Copies the matrix pixel by pixel: set modules take the black colour resource, and
            // all others are white.
            for (x in 0 until 512) {
                for (y in 0 until 512) {
                    bmp!!.setPixel(x, y + 100 /* + 100 Это для того чтобы сдвинуть вниз на пустое место куда потом надпись дорисуем.*/
                        , if (bitMatrix.get(x, y)) black else Color.WHITE
                    )
                }
            }

            val canvas = Canvas(bmp!!)
            val logo = getBitmapFromVectorDrawable()
            // Multiplying the density by 4 makes drawBitmap scale the logo to a quarter of its
            // pixel size. The offsets centre it on the code: a 200 px logo draws at 50 px, so its
            // left edge is at (512 - 50) / 2 = 231 and its top at 231 + 100 = 331.
            logo.density = logo.density * 4
            canvas.drawBitmap(
                logo,
                ((512f - logo.width / 4) / 2),
                ((512f - logo.height / 4) / 2) + 100,
                null
            )
            // A new bitmap starts with all pixels zero, which is black in RGB_565, so the header
            // band has to be painted white.
            val backgroundPaint = Paint()
            backgroundPaint.color = Color.argb(255, 255, 255, 255)
            canvas.drawRect(0f, 0f, 512f, 100f, backgroundPaint)
            val textPaint = Paint()
            textPaint.color = Color.argb(255, 0, 0, 0)
            textPaint.textSize = 30f
            textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            textPaint.typeface = Typeface.create("Roboto-Regular", Typeface.NORMAL)
            textPaint.textAlign = Paint.Align.CENTER
            val bounds = Rect()
            // The measured bounds centre the text vertically: for a 22 px tall name, the baseline
            // is at 50 + 11 = 61. Align.CENTER at x = 256 centres it horizontally.
            textPaint.getTextBounds(server.name, 0, server.name.length, bounds)
            canvas.drawText(
                server.name,
                512f / 2f,
                (100f / 2f) + (bounds.height() / 2f), textPaint
            )

            // The binding and the dialog are touched only on the main thread.
            withContext(Dispatchers.Main) {
                binding.qrImage.setImageBitmap(bmp)
                loadingIndicator?.dismiss()
            }
        } catch (ex: Exception) {
            logger.logError(ex, "0d873352-a6e4-4558-a5ff-c133dec7d450", "fail generate QR code")
        }
    }
}
