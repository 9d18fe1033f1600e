/*
 * Moshi request body that carries a service id, which defaults to zero.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ServiceDataRequest(
  @field:Json(name = "service_id") var serviceId: Long = 0,
)
