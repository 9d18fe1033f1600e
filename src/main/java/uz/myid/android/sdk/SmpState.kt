/*
 * Empty and error flags, mapped by Moshi to the JSON keys "empty" and "error".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SmpState(
    @Json(name = "empty") val isEmpty: Boolean = false,
    @Json(name = "error") val isError: Boolean = false
)
