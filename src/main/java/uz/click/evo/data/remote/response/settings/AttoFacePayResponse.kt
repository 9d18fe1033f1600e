package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * Defaults to false, so a bare instance reports face pay as off.
 */
data class AttoFacePayResponse(
    @zaa(name = "atto_face_pay_enabled") val facePayEnabled: Boolean = false
)
