/*
 * Describes one service entry decoded from JSON. Logo is the only nullable field, and
 * isAlreadyAdded is read from is_already_added.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class AvailableServiceResponse(
    @field:Json(name = "account")
    val account: String,
    @field:Json(name = "is_already_added")
    val isAlreadyAdded: Boolean,
    @field:Json(name = "logo")
    val logo: String?,
    @field:Json(name = "service_id")
    val serviceId: Int,
    @field:Json(name = "title")
    val title: String
)
