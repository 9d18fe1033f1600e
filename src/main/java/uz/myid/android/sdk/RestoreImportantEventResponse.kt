/*
 * Moshi-mapped reply with an ok flag that defaults to false, plus nullable lists of important
 * items and groups.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class RestoreImportantEventResponse(
    @field:Json(name = "ok") val ok: Boolean = false,
    @field:Json(name = "important") val important: List<SmpImportantItem>?,
    @field:Json(name = "important_groups") val importantGroups: List<BlockGroup>?
)
