/*
 * Encrypts and decrypts strings with AES in CBC mode and exchanges the ciphertext as Base64 text.
 * Both methods derive the same 256-bit key from secretKey and the Base64 salt with PBKDF2 and use
 * the same Base64 IV, so a string encrypted here decrypts here. Failures are logged through the
 * Koin-injected logger instead of thrown.
 */
package com.valradex.mobile.Helpers

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AESEncryption : KoinComponent {


    const val iv = "YOUR_AES_IV_BASE64"
    const val secretKey = "YOUR_AES_SECRET_KEY"
    const val salt = "YOUR_AES_SALT_BASE64"

    /**
     * Resolved lazily by Koin on first access, which happens only in the catch blocks.
     */
    private val logger: ILogger by inject()


    fun encrypt(strToEncrypt: String): String {
        try {
            val ivSpec = IvParameterSpec(Base64.getDecoder().decode(iv))

            val factory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // The key is derived again on every call with 10000 iterations and 256 bits of output;
            // changing the iterations, the length, the salt or secretKey makes earlier ciphertext
            // undecryptable.
            val spec = PBEKeySpec(secretKey.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256)
            val derivedKey = factory.generateSecret(spec)
            val secretKey = SecretKeySpec(derivedKey.encoded, "AES")

            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
            return Base64.getEncoder()
                .encodeToString(cipher.doFinal(strToEncrypt.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            logger.logError(e, "bedd7944-801e-42eb-ae8a-351e9423ee5e", "fail encrypt AES string")

            // On any exception the input string is returned unchanged instead of ciphertext.
            return strToEncrypt
        }
    }

    fun decrypt(strToDecrypt: String): String {
        try {
            val ivSpec = IvParameterSpec(Base64.getDecoder().decode(iv))

            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val spec = PBEKeySpec(secretKey.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256)
            val derivedKey = factory.generateSecret(spec)
            val secretKey = SecretKeySpec(derivedKey.encoded, "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
            // Kotlin's String(ByteArray) decodes as UTF-8, matching the encoding used in encrypt.
            return String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt)))
        } catch (e: java.lang.Exception) {
            logger.logError(e, "511f4271-45ee-415a-bbd4-889945c94ed8", "fail decrypt AES string")

            // As in encrypt, a failure returns the input unchanged.
            return strToDecrypt
        }
    }
}
