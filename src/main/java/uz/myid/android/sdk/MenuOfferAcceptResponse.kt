/*
 * Maps a JSON response holding a single success flag.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuOfferAcceptResponse(
    @Json(name = "success") val success: Boolean
)
