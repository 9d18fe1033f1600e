package uz.myid.android.sdk

/**
 * The JSON names in the annotations differ from the property names, and renaming a property leaves
 * them unchanged.
 */
data class MenuServicesSearchV2Response(
    @field:t3d(name = "category_title")
    val title: String,
    @field:t3d(name = "services")
    val services: List<MenuServiceV2Response>,
)
