/*
 * Base activity that keeps the UI language in line with the stored preference and shows server
 * config updates to the user. onCreate registers a ServerConfigUpdateManager callback that
 * forwards each event into lifecycleScope, then applies the default localization. onResume
 * compares the current language with the stored one and reapplies it when needed. Config events
 * without a success message are confirmed at once. Others open an info dialog, and the event is
 * confirmed from the dialog's callback.
 */
package com.valradex.mobile

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigNotifyEvent
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.gui.dialog.DialogHelper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseActivity : AppCompatActivity() {
    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var logger: Logger

    /**
     * While this is true, further success-message events are dropped without being confirmed, so
     * dialogs do not stack.
     */
    private var wasConfigUpdatedMessageShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serverConfigUpdateManager.setCallback(
            object : ServerConfigUpdateManager.Callback() {
                override fun notify(
                    ev: ServerConfigNotifyEvent,
                    listener: ServerConfigUpdateManager.EventConfirmedListener
                ) {
                    // lifecycleScope cancels this work when the activity is destroyed, so events
                    // that arrive after that are not handled.
                    lifecycleScope.launch {
                        onServerConfigNotifyEvent(ev, listener)
                    }
                }
            }
        )
        lifecycleScope.launch {
            localizationService.applyDefaultLocalizationIfNeed()
        }
    }

    override fun onResume() {
        // The check is launched, not awaited, so super.onResume is called without waiting for it
        // to finish.
        lifecycleScope.launch {
            val currentLanguage = localizationService.getCurrentLanguage()
            val selectedLanguage = sharedPrefRepository.getLanguage()
            // A match alone is not enough: if the system locale is unavailable, the stored
            // language is set again. For example, current "en" and stored "de" leads to
            // setLocalization("de").
            if(currentLanguage != selectedLanguage || !localizationService.areSystemLocaleAvailable()) {
                localizationService.setLocalization(selectedLanguage)
            }
        }
        super.onResume()
    }

    private suspend fun onServerConfigNotifyEvent(
        serverConfigNotifyEvent: ServerConfigNotifyEvent,
        eventConfirmedListener: ServerConfigUpdateManager.EventConfirmedListener
    ) = withContext(Dispatchers.Main) {
        if(!serverConfigNotifyEvent.showSuccessMessage) {
            eventConfirmedListener.onEventConfirmed(serverConfigNotifyEvent)
        } else if(!wasConfigUpdatedMessageShown) {
            wasConfigUpdatedMessageShown = true
            dialogHelper.showInfoDialog(
                guiContext = this@BaseActivity,
                messageResId = R.string.new_config_detected
            ) {
                try {
                    lifecycleScope.launch {
                        eventConfirmedListener.onEventConfirmed(serverConfigNotifyEvent)
                    }
                } catch(e: Exception) {
                    logger.logError(
                        ex = e,
                        typeId = "420d297d-cf8b-493c-b40e-6e25978638a1",
                        message = "fail update gui by new server config"
                    )
                } finally {
                    // The flag is reset once the callback runs, so a later success-message event
                    // can open a new dialog.
                    wasConfigUpdatedMessageShown = false
                }
            }
        }
    }
}
