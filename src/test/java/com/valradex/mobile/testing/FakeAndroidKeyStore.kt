/*
 * Stands in for the device key store by registering a JCA provider named "AndroidKeyStore" that
 * serves a KeyStore and an AES KeyGenerator, both backed by one process-wide map from alias to
 * key. The generator must be initialised with a KeyGenParameterSpec before generateKey. It then
 * fills a key of the spec's size with random bytes and files it under the spec's alias, where the
 * store's getKey finds it. install adds the provider at most once, so keys made earlier in the
 * same process stay available.
 */
package com.valradex.mobile.testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's "AndroidKeyStore", which Robolectric lacks: keys made by KeyGenerator("AES", "AndroidKeyStore")
 * are kept in memory under their alias, so EncryptedSharedPreferences (the passcode) works under the host.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
    init {
        // The JCA looks these entries up by type and algorithm and builds the named class
        // reflectively, so each Spi class needs a public no-argument constructor.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Only the alias's presence is kept, so any stored key reports the time of this call as
         * its creation date.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec of any other type fails this cast with ClassCastException; a null random
            // keeps the SecureRandom made at construction.
            spec = params as KeyGenParameterSpec
            if (random != null) this.random = random
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            // Throws IllegalStateException when no spec was given, as after init(keysize) or
            // init(random); a 256-bit spec gives 256 / 8 = 32 random bytes.
            val spec = checkNotNull(spec)
            val key = SecretKeySpec(ByteArray(spec.keySize / 8).also(random::nextBytes), "AES")
            keys[spec.keystoreAlias] = key
            return key
        }
    }

    companion object {
        private val keys = HashMap<String, Key>()

        fun install() {
            // Installing again finds the provider already registered and adds nothing.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(FakeAndroidKeyStore())
        }
    }
}
