/*
 * Request body that Moshi serializes with one partner string under the key partner.
 */
package uz.click.evo.data.remote.request.bnpl

import com.squareup.moshi.Json

data class GetAvailableAccountsListRequest(
    @Json(name = "partner")
    val partner : String
)
