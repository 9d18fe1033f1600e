/*
 * Pairs the JSON flags "empty" and "error", each defaulting to false.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

data class SmpState(
    @Json(name = "empty") val isEmpty: Boolean = false,
    @Json(name = "error") val isError: Boolean = false,
)
