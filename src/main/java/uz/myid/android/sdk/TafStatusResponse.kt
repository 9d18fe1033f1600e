/*
 * Moshi status response whose face and SMS flags default to false and whose status defaults to
 * UNKNOWN.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TafStatusResponse(

    @Json(name = "authenticatedFace")
    val authenticatedFace: Boolean = false,

    @Json(name = "smsVerified")
    val smsVerified: Boolean = false,

    @Json(name = "status")
    val status: AuthStatus = AuthStatus.UNKNOWN
)
