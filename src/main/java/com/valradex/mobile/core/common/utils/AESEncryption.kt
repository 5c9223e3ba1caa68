/*
 * Turns strings into Base64 AES ciphertext and back. The AES key is derived with PBKDF2 from the
 * secretKey constant, and the IV and salt are fixed constants. The same string therefore always
 * encrypts to the same output. Both directions return their input unchanged when anything fails,
 * so callers cannot tell a failure from a pass-through.
 */
package com.valradex.mobile.core.common.utils

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AESEncryption {
    const val iv = "oVQzKFNhRkR1Njc4UUFaWT=="
    const val secretKey = "tK2WDfq+LNn1wKhFfmm5EGscbIHaXl0xOgfBZJNS4vG="
    const val salt = "QWlgnHNhMTjtQWZ2bGhpi3U="

    fun encrypt(strToEncrypt: String): String {
        return try {
            val ivParameterSpec = IvParameterSpec(Base64.getDecoder().decode(iv))

            val factory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // The secretKey constant's characters serve as the PBKDF2 password, since the local
            // secretKey below is not yet declared. The salt is Base64-decoded, with 10000
            // iterations and a 256-bit key.
            val spec = PBEKeySpec(secretKey.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256)
            val derivedKey: SecretKey = factory.generateSecret(spec)
            val secretKey = SecretKeySpec(derivedKey.encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
            Base64.getEncoder().encodeToString(cipher.doFinal(strToEncrypt.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            // Any exception, from a missing algorithm or a bad constant, yields the plaintext
            // itself.
            strToEncrypt
        }
    }

    fun decrypt(strToDecrypt: String) : String {
        return try {
        val ivParameterSpec = IvParameterSpec(Base64.getDecoder().decode(iv))

        val factory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val spec = PBEKeySpec(secretKey.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256)
        val derivedKey: SecretKey = factory.generateSecret(spec)
        val secretKey = SecretKeySpec(derivedKey.encoded, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            // The input must be Base64 from encrypt. The plaintext is decoded as UTF-8, matching
            // encrypt, and on any failure the input string is returned as is.
            String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt)))
    } catch (e: Exception) {
        strToDecrypt
    }
    }
}
