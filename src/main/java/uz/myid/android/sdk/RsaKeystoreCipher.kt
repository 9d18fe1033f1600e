/*
 * Encrypts and decrypts strings with an RSA-OAEP key pair kept in the Android keystore under one
 * fixed alias. Reading isReady loads the keystore, creates a new Cipher and generates the pair
 * when the alias is missing, and both encrypt and getCipher check it first. encrypt adds a random
 * 8-character prefix, encrypts with the public key and returns Base64 without line wraps.
 * getCipher returns the cipher set up for decryption with the private key, and cipherWith uses
 * such a cipher to decrypt and strip the prefix. Caught exceptions become null or false, and two
 * of them also delete the key.
 */
package uz.myid.android.sdk

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlin.text.Charsets

class RsaKeystoreCipher : CipherHelper {
    /**
     * Holds a newly loaded AndroidKeyStore instance after each initKeyStore call and after
     * deleteKey. It stays null until isReady has run, and hasKey and initPrivateKeyCipher
     * dereference it with !!.
     */
    private var keyStore: KeyStore? = null
    private var keyPairGenerator: KeyPairGenerator? = null
    /**
     * Shared by encrypt and getCipher. Every read of isReady assigns a new instance, so a Cipher
     * already handed out by getCipher is not touched by later calls.
     */
    private var cipher: Cipher? = null
    /**
     * Returns null when the key or cipher cannot be prepared, or when doFinal fails on block size
     * or padding, so callers cannot tell these causes apart.
     */
    override fun encrypt(s: String): String? {
        try {
            if (isReady && initCipherForMode(Cipher.ENCRYPT_MODE)) {
                // Random prefix of PREFIX_LENGTH characters; it is stripped again in cipherWith
                val prefixedValue = UUID.randomUUID().toString().substring(0, PREFIX_LENGTH) + s
                // The first eight characters of a UUID string are hex digits, so the prefix is
                // eight single-byte UTF-8 characters and cipherWith can strip it by character
                // count. For "hello" the plaintext is 13 bytes.
                return Base64.encodeToString(cipher?.doFinal(prefixedValue.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            }
        } catch (e: IllegalBlockSizeException) {
            return null
        } catch (e: BadPaddingException) {
            return null
        }
        return null
    }

    /**
     * Decodes the Base64 text, decrypts it with the given cipher and drops the first PREFIX_LENGTH
     * characters, so prefix + "hello" comes back as "hello". The cipher must be non-null or !!
     * throws. An IllegalBlockSizeException also deletes the key, so the next isReady generates a
     * new pair; a BadPaddingException leaves the key in place.
     */
    override fun cipherWith(s: String?, cipher: Cipher?): String? {
        return try {
            val s1 = String(cipher!!.doFinal(Base64.decode(s, Base64.NO_WRAP)), Charsets.UTF_8)
            s1.substring(PREFIX_LENGTH, s1.length)
        } catch (e: IllegalBlockSizeException) {
            deleteKey()
            null
        } catch (e: BadPaddingException) {
            null
        }
    }

    /**
     * Returns the cipher initialised for decryption with the private key, which is the state
     * cipherWith needs. Returns null when isReady or that initialisation fails.
     */
    override fun getCipher(): Cipher? {
        return if (isReady && initCipherForMode(Cipher.DECRYPT_MODE)) {
            cipher
        } else {
            null
        }
    }

    /**
     * Reading this property has side effects: it reloads the keystore, replaces the cipher and may
     * generate a key. The && order matters, because hasKey dereferences keyStore, which
     * initKeyStore sets first.
     */
    val isReady: Boolean
        get() = initKeyStore() && initCipher() && hasKey()

    /**
     * Returns true when the alias exists. Otherwise it generates the pair and reports whether that
     * worked, so false means no usable key.
     */
    fun hasKey(): Boolean {
        return try {
            if (keyStore!!.containsAlias(KEY_ALIAS)) {
                true
            } else {
                generateKey()
            }
        } catch (e: KeyStoreException) {
            false
        }
    }

    /**
     * Removes the entry through a freshly loaded keystore, which also replaces the keyStore field.
     * Nothing happens when the alias is absent.
     */
    fun deleteKey() {
        try {
            if (hasAlias(KEY_ALIAS)) {
                keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
                keyStore?.load(null)
                keyStore?.deleteEntry(KEY_ALIAS)
            }
        } catch (e: KeyStoreException) {
        }
    }

    /**
     * Creates an RSA pair in the AndroidKeyStore under KEY_ALIAS for encryption and decryption
     * with OAEP padding and SHA-256 or SHA-512 digests. No key size is set here. Returns false
     * when no generator is available or the spec is rejected.
     */
    fun generateKey(): Boolean {
        if (initKeyPairGenerator()) {
            try {
                keyPairGenerator?.initialize(
                    KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                        .build()
                )
                keyPairGenerator?.generateKeyPair()
            } catch (e: InvalidAlgorithmParameterException) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Uses the keystore's private key object directly and, unlike initPublicKeyCipher, passes no
     * OAEP parameter spec.
     */
    @Throws(InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    fun initPrivateKeyCipher(mode: Int) {
        val privateKey = keyStore!!.getKey(KEY_ALIAS, null) as PrivateKey
        cipher?.init(mode, privateKey)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class
    )
    /**
     * Rebuilds the certificate's public key from its X.509 encoding through KeyFactory, so
     * encryption runs on an ordinary key object. It passes an explicit OAEP spec with SHA-256 as
     * the main digest and SHA-1 inside MGF1; decryption must use matching OAEP parameters.
     */
    fun initPublicKeyCipher(mode: Int) {
        val unrestricted = keyStore?.getCertificate(KEY_ALIAS)?.publicKey
        val publicKey: PublicKey? = KeyFactory.getInstance(unrestricted?.algorithm).generatePublic(X509EncodedKeySpec(unrestricted?.encoded))
        val spec = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        cipher?.init(mode, publicKey, spec)
    }

    /**
     * Scans every alias of a separately created and loaded keystore instance, independent of the
     * keyStore field. The declared exceptions are not caught here.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun hasAlias(alias: String): Boolean {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
        val aliases = keyStore.aliases()
        while (aliases.hasMoreElements()) {
            if (alias == aliases.nextElement()) {
                return true
            }
        }
        return false
    }

    /**
     * Reloads the keystore, then sets up the cipher with the public key for ENCRYPT_MODE or the
     * private key for DECRYPT_MODE. Any other mode returns false.
     */
    fun initCipherForMode(mode: Int): Boolean {
        return try {
            if (keyStore != null) {
                keyStore!!.load(null)
            }
            when (mode) {
                Cipher.ENCRYPT_MODE -> {
                    initPublicKeyCipher(mode)
                    true
                }
                Cipher.DECRYPT_MODE -> {
                    initPrivateKeyCipher(mode)
                    true
                }
                else -> false
            }
        } catch (e: KeyPermanentlyInvalidatedException) {
            deleteKey()
            false
        } catch (e: KeyStoreException) {
            false
        } catch (e: CertificateException) {
            false
        } catch (e: UnrecoverableKeyException) {
            false
        } catch (e: IOException) {
            false
        } catch (e: NoSuchAlgorithmException) {
            false
        } catch (e: InvalidKeyException) {
            false
        } catch (e: InvalidKeySpecException) {
            false
        } catch (e: InvalidAlgorithmParameterException) {
            false
        }
    }

    /**
     * Creates a new Cipher on every call and stores it in the field. Returns false when the
     * transformation or its padding is unavailable.
     */
    fun initCipher(): Boolean {
        var flag = false
        try {
            cipher = Cipher.getInstance(TRANSFORMATION_RSA_OAEP)
            flag = true
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: NoSuchPaddingException) {
        }
        return flag
    }

    fun initKeyPairGenerator(): Boolean {
        var flag = false
        try {
            keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE)
            flag = true
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: NoSuchProviderException) {
        }
        return flag
    }

    /**
     * Loads the AndroidKeyStore with a null parameter. Any of the four caught exceptions yields
     * false.
     */
    fun initKeyStore(): Boolean {
        var flag = false
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            if (keyStore != null) {
                keyStore!!.load(null)
            }
            flag = true
        } catch (e: KeyStoreException) {
        } catch (e: IOException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: CertificateException) {
        }
        return flag
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "CLICK_LLC_EVOLUTION"
        private const val TRANSFORMATION_RSA_OAEP = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
        /**
         * Eight is the length of a UUID string's first group, so substring(0, 8) never includes a
         * hyphen.
         */
        private const val PREFIX_LENGTH = 8
    }
}
