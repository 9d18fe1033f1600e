/*
 * Maps a required service id and two nullable fields to snake_case JSON keys through Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class VenuesDeeplinkRequest(
    @field:Json(name = "service_id") val serviceId: Long,
    @field:Json(name = "cluster_id") val clusterId: Long?,
    @field:Json(name = "candidate_service_ids") val candidateServiceIds: String?,
)
