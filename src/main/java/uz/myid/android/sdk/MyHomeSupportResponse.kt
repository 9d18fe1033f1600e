/*
 * Moshi response model for a support entry with an id, title and phone number.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyHomeSupportResponse(
    @field:Json(name = "id")
    val id: Long,

    @field:Json(name = "title")
    val title: String,

    @field:Json(name = "phone")
    val phone: String,
)
