package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Json targets each backing field with its snake_case wire name. Every property is nullable
 * except position and candidateServiceIds, which default to 0 and an empty list when built in
 * Kotlin.
 */
data class VenueRecommendationItem(
    @field:Json(name = "cluster_id") val clusterId: Long?,
    @field:Json(name = "service_id") val serviceId: Long?,

    @field:Json(name = "merchant_id") val merchantId: Long?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "full_name") val fullName: String?,

    @field:Json(name = "address") val address: String?,
    @field:Json(name = "image_url") val imageUrl: String?,
    @field:Json(name = "distance_m") val distanceMeters: Int?,

    @field:Json(name = "work_hours") val workHours: VenueWorkHours?,
    @field:Json(name = "avg_check") val avgCheck: String?,

    @field:Json(name = "deeplink") val deeplink: String?,
    @field:Json(name = "map_deeplink") val mapDeeplink: String?,

    @field:Json(name = "tag") val tag: String?,
    @field:Json(name = "position") val position: Int = 0,
    @field:Json(name = "kind") val kind: String?,
    @field:Json(name = "candidate_service_ids") val candidateServiceIds: List<Long> = emptyList()
)
