/*
 * Moshi request body carrying an id and an api_version that defaults to 1.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetFavouriteDataRequest(
    @Json(name = "id") var id: String = "",
    @Json(name = "api_version") var apiVersion: Int = 1
) {
}
