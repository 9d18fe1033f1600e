/*
 * Request body carrying a mini app id, serialized as miniapp_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MiniappRatingRequest(
    @field:Json(name = "miniapp_id")
    val miniAppId: String,
)
