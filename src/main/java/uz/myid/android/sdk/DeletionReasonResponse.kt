/*
 * Reason entry mapped by Moshi; missing JSON fields default to empty strings.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class DeletionReasonResponse(
    @field:Json(name = "id")
    val id: String = "",
    @field:Json(name = "title")
    val title: String = ""
)
