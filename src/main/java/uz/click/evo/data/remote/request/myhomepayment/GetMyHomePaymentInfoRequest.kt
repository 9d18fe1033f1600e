/*
 * Carries the same three keys as the MyHome data request, declared in a different order.
 */
package uz.click.evo.data.remote.request.myhomepayment

import com.squareup.moshi.Json

/**
 * Defaults give myhome_id 1, id 0 and api_version 1.
 */
data class GetMyHomePaymentInfoRequest(
  @Json(name = "myhome_id") var myHomeId: Long = 1,
  @Json(name = "id") var id: Long = 0,
  @Json(name = "api_version") var apiVersion: Int = 1,
)
