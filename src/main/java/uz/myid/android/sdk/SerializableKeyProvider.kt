/*
 * Abstract serializable contract that pairs a key identifier with a public key that subclasses
 * supply.
 */
package uz.myid.android.sdk

import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import kotlinx.serialization.Serializable

@Serializable
abstract class SerializableKeyProvider {

    abstract val keyId: String

    @get:Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class
    )
    abstract val publicKey: PublicKey
}
