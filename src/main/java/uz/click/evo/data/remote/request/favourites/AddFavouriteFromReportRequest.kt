/*
 * Moshi serializes these properties under payment_id and api_version; the defaults are 0 and 1.
 */
package uz.click.evo.data.remote.request.favourites

import com.squareup.moshi.Json

data class AddFavouriteFromReportRequest(
    @Json(name = "payment_id") var paymentId: Long = 0,
    @Json(name = "api_version") var apiVersion: Int = 1
)
