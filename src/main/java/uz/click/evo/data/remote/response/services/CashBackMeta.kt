/*
 * Wraps one nullable cashback percent mapped from the JSON percent key.
 */
package uz.click.evo.data.remote.response.services

import com.squareup.moshi.Json

data class CashBackMeta(

    @Json(name = "percent")
    var percent: Double? = 0.0
)
