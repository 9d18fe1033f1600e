/*
 * Moshi maps each JSON key onto a field; is_selected becomes isSelected.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuRegionResponse(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "title") val title: String,
    @field:Json(name = "is_selected") val isSelected: Boolean
)
