/*
 * Moshi-mapped response holding one is_valid flag, false by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class IsValidServiceIdResponse(
    @Json(name = "is_valid")
    val isValid: Boolean = false,
)
