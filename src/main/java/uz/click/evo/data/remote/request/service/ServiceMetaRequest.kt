/*
 * Moshi request body that sends one service_id, which defaults to zero.
 */
package uz.click.evo.data.remote.request.service

import com.squareup.moshi.Json

data class ServiceMetaRequest
    (@Json(name = "service_id") var serviceId: Long = 0)
