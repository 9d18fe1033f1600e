/*
 * Moshi JSON request body with one field, serialized under the key id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class RemoveFromFavouritesRequest(
    @field:Json(name = "id") var id: String = ""
)
