package uz.myid.android.sdk

/**
 * All three fields are non-null and have no defaults, so each must always be supplied.
 */
data class MenuRegionResponse(
    @field:JsonName(name = "id") val id: String,
    @field:JsonName(name = "title") val title: String,
    @field:JsonName(name = "is_selected") val isSelected: Boolean
)
