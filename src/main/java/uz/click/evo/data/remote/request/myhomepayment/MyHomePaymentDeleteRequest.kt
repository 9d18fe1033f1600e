/*
 * Request body naming an entry by id and myhome_id, both defaulting to 0.
 */
package uz.click.evo.data.remote.request.myhomepayment

import com.squareup.moshi.Json

data class MyHomePaymentDeleteRequest(
    @Json(name = "id") var id: Long = 0L,
    @Json(name = "myhome_id") var myHomeId: Long = 0L
)
