/*
 * Turns passwords into the form used for login and keeps an optional passcode in encrypted shared
 * preferences. Active Directory passwords are Base64-encoded and then URL-encoded, which
 * decodeActiveDirectoryPassword undoes. Other passwords become a 32-character lowercase hex MD5
 * digest. The passcode flag and value are written together in one edit, and each read or write
 * opens the encrypted store through getSafeSharedPreferences.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.math.BigInteger
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64

class PasswordUtilities {
    companion object {
        fun encodePassword(password: String, isActiveDirectory: Boolean): String {
            return if (isActiveDirectory)
                encodeActiveDirectoryPassword(password)
            else
                password.getMd5()
        }

        fun decodeActiveDirectoryPassword(encodedPassword: String): String {
            return if (encodedPassword.isEmpty()) {
                ""
            } else {
                val decodedUrlPassword =
                    URLDecoder.decode(encodedPassword, "utf-8")
                // Undoes the two layers in reverse order: URL-decoding first, then Base64. The
                // bytes are read back as UTF-8.
                String(Base64.getDecoder().decode(decodedUrlPassword.toByteArray()))
            }
        }

        fun getUsePasscode(context: Context): Boolean {
            return getSafeSharedPreferences(context).getBoolean(PreferenceKeys.UsePassCode, false)
        }

        fun getPasscode(context: Context): String? {
            // Returns an empty string when no passcode has been saved.
            return getSafeSharedPreferences(context).getString(PreferenceKeys.PassCode, "")
        }

        fun disablePasscode(context: Context) {
            val editSharedPref = getSafeSharedPreferences(context).edit()
            editSharedPref.putBoolean(PreferenceKeys.UsePassCode, false)
            editSharedPref.putString(PreferenceKeys.PassCode, "")
            // apply writes both values in one edit and persists them in the background.
            editSharedPref.apply()
        }

        fun safeSavePasscode(passcode: String, context: Context) {
            val editSharedPref = getSafeSharedPreferences(context).edit()
            editSharedPref.putBoolean(PreferenceKeys.UsePassCode, true)
            editSharedPref.putString(PreferenceKeys.PassCode, passcode)
            editSharedPref.apply()
        }

        private fun getSafeSharedPreferences(context: Context): SharedPreferences {
            // The master key is kept in the Android Keystore. Preference names are encrypted with
            // AES256-SIV, which is deterministic so lookups by name still work, and values are
            // encrypted with AES256-GCM.
            val advancedKey =
                MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

            return EncryptedSharedPreferences.create(
                context,
                "secret_shared_prefs",
                advancedKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        private fun encodeActiveDirectoryPassword(rawPassword: String): String {
            return if (rawPassword == "") {
                ""
            } else {
                val passwordBytes = rawPassword.toByteArray()
                val encodedPasswordString = String(Base64.getEncoder().encode(passwordBytes))
                // Example: "ab" becomes Base64 "YWI=", then URL encoding gives "YWI%3D". URL
                // encoding changes the Base64 characters '=', '+' and '/'.
                URLEncoder.encode(encodedPasswordString, "utf-8")
            }
        }

        private fun String.getMd5(): String {
            // An empty password maps to an empty string rather than to the digest of empty input.
            return if (this == "") {
                ""
            } else {
                val md = MessageDigest.getInstance("MD5")
                val digest = md.digest(this.toByteArray())
                // Signum 1 reads the 16-byte digest as a positive number. toString(16) drops
                // leading zeros, so the loop pads back to 32 hex digits. For example, a digest
                // whose first byte is 0x0a yields 31 digits and gets one "0" prepended.
                val bigInt = BigInteger(1, digest)
                var md5 = bigInt.toString(16)
                while (md5.length < 32)
                    md5 = "0$md5"
                md5
            }
        }
    }
}
