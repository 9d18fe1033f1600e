/*
 * Request body with a single myhome_id key, which defaults to 0.
 */
package uz.click.evo.data.remote.request.myhomepayment

import com.squareup.moshi.Json

data class GetMyHomePaymentsRequest(
    @Json(name = "myhome_id") var myHomeId: Long = 0
)
