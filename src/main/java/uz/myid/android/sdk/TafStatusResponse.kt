package uz.myid.android.sdk

/**
 * Every field has a default, so absent JSON keys leave false, false and UNKNOWN.
 */
data class TafStatusResponse(

    @JsonName(name = "authenticatedFace")
    val authenticatedFace: Boolean = false,

    @JsonName(name = "smsVerified")
    val smsVerified: Boolean = false,

    @JsonName(name = "status")
    val status: AuthStatus = AuthStatus.UNKNOWN
)
