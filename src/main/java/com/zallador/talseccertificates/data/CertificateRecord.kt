package com.zallador.talseccertificates.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import uz.myid.android.sdk.SignatureScheme

@Serializable
class CertificateRecord constructor(val label: String, private val alias: String? = null) {

    @Transient
    val type: SignatureScheme? = parseType()

    // Maps the stored name to its enum constant; unknown names yield null.
    fun parseType(): SignatureScheme? {
        val name = alias ?: return null
        return try {
            SignatureScheme.valueOf(name)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

}
