/*
 * Converts a password into the form chosen by isActiveDirectory. Active Directory passwords become
 * the Base64 of their bytes, and all others become a lowercase 32-digit hex MD5 digest.
 * decodeActiveDirectoryPassword reverses only the Base64 form.
 */
package com.valradex.mobile.core.common.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64

class PasswordUtilities {

    companion object {

        fun decodeActiveDirectoryPassword(encodedPassword : String) : String{
            val decodedPassword = if(encodedPassword.isNotEmpty()) {
                // Input that is not valid Base64 makes the decoder throw IllegalArgumentException.
                // Kotlin's toByteArray and String(bytes) both use UTF-8, which matches the
                // encoder.
                val decodedBytes = Base64.getDecoder().decode(encodedPassword.toByteArray())
                String(decodedBytes)
            } else {
                ""
            }
            return decodedPassword
        }

        fun encodePassword(password : String, isActiveDirectory: Boolean) : String {
            return if(isActiveDirectory) {
                encodeActiveDirectoryPassword(password)
            } else {
                getMd5(password)
            }
        }

        private fun encodeActiveDirectoryPassword(passwordFromUI : String) : String {
            val encodedPassword = if(passwordFromUI.isNotEmpty()) {
                val encodedBytes = Base64.getEncoder().encode(passwordFromUI.toByteArray())
                String(encodedBytes)
            } else {
                ""
            }
            return encodedPassword
        }

        private fun getMd5(input:String): String {
            // Empty input yields an empty string rather than the MD5 of an empty string.
            if(input.isEmpty()) {
                return ""
            }
            val md = MessageDigest.getInstance("MD5")
            // Signum 1 keeps the digest positive. toString(16) drops leading zeros, so padStart
            // restores them: a digest that starts with byte 0x0a gives "0a…" instead of "a…".
            return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
        }
    }
}
