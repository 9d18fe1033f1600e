/*
 * Moshi-mapped response carrying an error flag, a message and a MyAutoWidgetData payload.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyAutoWidgetResponse(
    @field:Json(name = "error")
    val error: Boolean,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "data")
    val data: MyAutoWidgetData
)
