/*
 * Moshi model reading the JSON "data" string array into list.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class BnplPartnersListResponse(
    @field:Json(name = "data")
    val list: List<String>
)
