/*
 * Requests write-external-storage permission for a fragment and reports the outcome through a
 * PermissionResultListener. start first checks the current state and answers at once when it is
 * settled. Only in the NeedRequest case does it keep the listener and launch the system dialog,
 * whose callback takes the listener back and reports. Every report goes through notify.
 */
package com.valradex.mobile.core.common.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Запрос разрешения на запись во внешнее хранилище перед сохранением файлов.
 * С Android 10 файлы пишутся через MediaStore, и разрешение не нужно.
 * Создаётся полем фрагмента, чтобы запрос был зарегистрирован до создания фрагмента.
 */
class WriteExternalStoragePermissionRequester(private val fragment: Fragment) {

    /**
     * Non-null only while a system request is pending.
     */
    private var listener: PermissionResultListener? = null

    private val requestPermissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        val listener = listener ?: return@registerForActivityResult
        // Cleared before reporting, so each stored listener hears one result; a callback with no
        // stored listener does nothing.
        this.listener = null
        notify(listener, isGranted)
    }

    fun start(listener: PermissionResultListener) {
        when (getPermissionResult()) {
            PermissionResult.Granted -> notify(listener, true)
            PermissionResult.Denied -> notify(listener, false)
            PermissionResult.NeedRequest -> {
                // A second start before the result arrives replaces this listener, so only the
                // latest caller is told.
                this.listener = listener
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun getPermissionResult(): PermissionResult {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return PermissionResult.Granted

        val permissionResult = ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return when {
            permissionResult == PackageManager.PERMISSION_GRANTED -> PermissionResult.Granted
            // Пользователь уже отказал, повторно не спрашиваем
            fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ->
                PermissionResult.Denied
            else -> PermissionResult.NeedRequest
        }
    }

    private fun notify(listener: PermissionResultListener, isGranted: Boolean) {
        // Launched in lifecycleScope, so the callback is cancelled instead of run once the
        // fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            if (isGranted) listener.onPermissionGranted() else listener.onPermissionDenied()
        }
    }
}
