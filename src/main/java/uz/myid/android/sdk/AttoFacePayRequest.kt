package uz.myid.android.sdk

/**
 * Defaults to false, so face pay stays off unless the flag is set to true.
 */
data class AttoFacePayRequest(
    @JsonField(name = "atto_face_pay_enabled")
    val facePayEnabled: Boolean = false
)
