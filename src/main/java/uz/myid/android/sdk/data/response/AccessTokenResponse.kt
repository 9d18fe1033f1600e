/*
 * Carries an access token reply; each field is nullable and defaults to null when absent.
 */
package uz.myid.android.sdk.data.response

internal data class AccessTokenResponse(
    val accessToken: String? = null,
    val tokenType: String? = null,
    val comparison: Double? = null,
    val resultNote: String? = null,
    val resultCode: Int? = null
)
