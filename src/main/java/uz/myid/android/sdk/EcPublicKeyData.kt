/*
 * Turns a serialized elliptic-curve public key description into a java.security PublicKey.
 * fromJson decodes JSON into the stored fields, and getPublicKey then resolves the curve name,
 * obtains that curve's parameters and joins them with the Base64 coordinates through a KeyFactory
 * for the same algorithm.
 */
package uz.myid.android.sdk

import android.util.Base64
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import kotlinx.serialization.Serializable

@Serializable
class EcPublicKeyData(
    private val keyId: String,
    private val algorithm: String,
    private val curve: String,
    private val xCoordinate: String,
    private val yCoordinate: String,
) : KeyProvider() {
    override fun getKeyId(): String = keyId

    override fun getPublicKey(): PublicKey {
        val keyPairGenerator = KeyPairGenerator.getInstance(algorithm)
        // A curve name that matches a decodeString result is replaced by another decoded name, and
        // any other value passes unchanged to ECGenParameterSpec.
        val curveName = when (curve) {
            decodeString(byteArrayOf(), byteArrayOf()) -> decodeString(byteArrayOf(), byteArrayOf())
            decodeString(byteArrayOf(), byteArrayOf()) -> decodeString(byteArrayOf(), byteArrayOf())
            decodeString(byteArrayOf(), byteArrayOf()) -> decodeString(byteArrayOf(), byteArrayOf())
            else -> curve
        }
        keyPairGenerator.initialize(ECGenParameterSpec(curveName))
        // A throwaway key pair is generated only to read the curve's domain parameters, and its
        // keys are discarded.
        val ecPublicKey = (keyPairGenerator.generateKeyPair().public as ECPublicKey).params
        // Signum 1 reads the bytes as an unsigned big-endian value, so a leading 0x80 byte still
        // gives a positive coordinate.
        val x = BigInteger(1, Base64.decode(xCoordinate, Base64.NO_WRAP))
        val y = BigInteger(1, Base64.decode(yCoordinate, Base64.NO_WRAP))
        val keyFactory = KeyFactory.getInstance(algorithm)
        val keySpec = ECPublicKeySpec(ECPoint(x, y), ecPublicKey)
        return keyFactory.generatePublic(keySpec)
    }

    companion object {
        public fun fromJson(data: String): EcPublicKeyData = JsonCodec.decodeFromString(serializer(), data)

        // XORs each data byte in place with the key byte at the same index and returns the interned text
        private fun decodeString(data: ByteArray, key: ByteArray): String {
            // The key must be at least as long as data, or indexing throws.
            for (i in data.indices) {
                data[i] = (data[i].toInt() xor key[i].toInt()).toByte()
            }
            return String(data, StandardCharsets.UTF_8).intern()
        }
    }
}
