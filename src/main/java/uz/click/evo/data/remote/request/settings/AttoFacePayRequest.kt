package uz.click.evo.data.remote.request.settings

import uz.myid.android.sdk.zaa

/**
 * Immutable; a no-argument instance carries atto_face_pay_enabled as false.
 */
data class AttoFacePayRequest(

    @field:zaa(name = "atto_face_pay_enabled")
    val facePayEnabled: Boolean = false
)
