/*
 * Moshi request body that names a service, a step number and optional key-value data of any type.
 */
package uz.click.evo.data.remote.request.service

import com.squareup.moshi.Json

data class FormForServiceRequest(
    @Json(name = "service_id") var serviceId: Long = 0,
    @Json(name = "step") var step: Int = 0,
    @Json(name = "data") var data: HashMap<String, Any>? = null
)
