/*
 * Top-level reply for the vehicle widget: an error flag, a message and a non-nullable MyAutoData
 * payload.
 */
package uz.click.evo.data.remote.response.widget.myauto

import com.squareup.moshi.Json

data class MyAutoWidgetResponse(
    @Json(name = "error")   val error: Boolean,
    @Json(name = "message") val message: String,
    @Json(name = "data")    val data: MyAutoData,
)
