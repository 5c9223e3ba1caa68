/*
 * Stores the app passcode and its on/off flag in an EncryptedSharedPreferences file that is keyed
 * by an AES-256-GCM master key built once per instance. Every read and write reopens the file
 * through getSafeSharedPreferences. If opening throws, that method wipes the file and the
 * keystore's default master key entry, then tries once more. Saving and disabling each write both
 * the flag and the passcode in a single edit, so the two change together.
 */
package com.valradex.mobile.core.common.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.valradex.mobile.core.common.services.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.security.KeyStore
import javax.inject.Inject
import javax.inject.Singleton

private const val SHARED_PREFS_FILENAME = "secret_shared_prefs"

@Singleton
class PasscodeMaster @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val logger: Logger
) {
    /**
     * Returns an empty string, not null, when no passcode was ever saved or after disablePasscode.
     */
    val passcode: String?
        get() = getSafeSharedPreferences().getString(PreferenceKeys.PassCode, "")

    val usePasscode: Boolean
        get() = getSafeSharedPreferences().getBoolean(PreferenceKeys.UsePassCode, false)

    /**
     * apply updates the in-memory values at once but writes to disk asynchronously, so the file
     * may not be written yet when this returns.
     */
    fun safeSavePasscode(passcode: String) {
        val editor = getSafeSharedPreferences().edit()
        editor.putBoolean(PreferenceKeys.UsePassCode, true)
        editor.putString(PreferenceKeys.PassCode, passcode)
        editor.apply()
    }

    fun disablePasscode() {
        val editor = getSafeSharedPreferences().edit()
        editor.putBoolean(PreferenceKeys.UsePassCode, false)
        editor.putString(PreferenceKeys.PassCode, "")
        editor.apply()
    }

    private val masterKey: MasterKey =
        MasterKey.Builder(appContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    /**
     * The retry is not guarded, so a second failure propagates to whoever called the getter or the
     * save method.
     */
    private fun getSafeSharedPreferences(): SharedPreferences =
        try {
            getEncryptedSharedPreferences()
        } catch (exception: Exception) {
            logger.logError(exception, "5a67c03f-b945-465a-a4a0-4c2bfd5f93b9", "fail create encrypted shared prefs")
            // After this reset the file is empty, so any stored passcode is gone and usePasscode
            // reads false.
            deleteSharedPreferences()
            getEncryptedSharedPreferences()
        }

    private fun getEncryptedSharedPreferences() =
        EncryptedSharedPreferences.create(
            appContext,
            SHARED_PREFS_FILENAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    /**
     * Every error here is only logged, so the retry in getSafeSharedPreferences still runs even
     * when the file or key could not be removed.
     */
    private fun deleteSharedPreferences() {
        try {
            val pathToFile: String =
                appContext.filesDir.parent + File.separator + "shared_prefs" + File.separator + SHARED_PREFS_FILENAME + ".xml"
            val file = File(pathToFile)
            val sharedPrefs = appContext.getSharedPreferences(SHARED_PREFS_FILENAME, Context.MODE_PRIVATE)
            sharedPrefs.edit().clear().apply()
            if (file.exists()) {
                val deleteResult = file.delete()
                logger.logInfo("EncryptedSharedPref: Shared pref file deleted=$deleteResult; path=${file.absolutePath}")
            } else {
                logger.logInfo("EncryptedSharedPref: Shared pref file non-existent; path=${file.absolutePath}")
            }
            // Removes the keystore entry under the default master key alias, which the encrypted
            // file's contents depend on.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        } catch (exception: Exception) {
            logger.logError(
                exception,
                "f5d463c1-4ec3-485d-85cd-d88c6935c60d",
                "EncryptedSharedPref:  Error occurred while trying to reset shared pref=$exception"
            )
        }
    }
}
