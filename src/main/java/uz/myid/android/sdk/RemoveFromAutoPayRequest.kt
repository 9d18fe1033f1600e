package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Properties are written under the snake_case names given by Json.
 */
data class RemoveFromAutoPayRequest(
    @field:Json(name = "autopay_type") var autoPayType: Int = -1,
    @field:Json(name = "autopay_id") var autoPayId: Long = 0L,
)
