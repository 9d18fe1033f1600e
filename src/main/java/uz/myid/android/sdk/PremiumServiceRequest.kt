/*
 * Request body with one service id, serialized by Moshi as service_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class PremiumServiceRequest(
    @field:Json(name = "service_id")
    val serviceId: Long
)
