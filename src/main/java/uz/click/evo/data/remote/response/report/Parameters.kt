/*
 * Moshi-mapped holder of three optional strings, each read from a JSON key named like its property
 * and null when absent.
 */
package uz.click.evo.data.remote.response.report

import com.squareup.moshi.Json

data class Parameters(
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "recipient") val recipient: String? = null,
    @Json(name = "holdAmount") val holdAmount: String? = null
)
