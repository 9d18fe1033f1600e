/*
 * Moshi-mapped request body that pairs a string id with a myhome_id number.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AddToMyHomeFromFavoriteRequest(
    @field:Json(name = "id")
    val id: String = "",
    @field:Json(name = "myhome_id")
    val myHomeId: Long = 0L
)
