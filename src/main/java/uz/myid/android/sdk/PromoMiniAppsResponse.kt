package uz.myid.android.sdk

/**
 * Defaults to an empty list when built without data, never null.
 */
data class PromoMiniAppsResponse(
    @JsonName(name = "data") val data: List<MenuServiceV2Response> = emptyList()
)
