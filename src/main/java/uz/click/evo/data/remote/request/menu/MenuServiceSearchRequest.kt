/*
 * Carries the search key, which Moshi writes under the JSON key search.
 */
package uz.click.evo.data.remote.request.menu

import com.squareup.moshi.Json

data class MenuServiceSearchRequest(
    @Json(name = "search") val searchKey: String
)
