package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * A group of the SMP important events (the answers' important_groups), with the members the
 * decompiled HistoryItemMapper reads; its JSON names are chosen here (none stands in the code).
 */
data class BlockGroup(
    @field:Json(name = "id") val id: String = "",
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "type") val type: String = "",
    @field:Json(name = "deeplink") val deeplink: String = "",
)
