/*
 * Describes the user block nested inside the authorization reply, with Moshi mapping its
 * snake_case keys.
 */
package uz.click.evo.data.remote.response.auth

import com.squareup.moshi.Json

/**
 * Only gender, surname and clientId are nullable, and clientId alone defaults to null; the rest
 * default to empty or false.
 */
data class User(
    @Json(name = "gender")
    var gender: String? = "",

    @Json(name = "language")
    var language: String = "",

    @Json(name = "name")
    var name: String = "",

    @Json(name = "status")
    var status: String = "",

    @Json(name = "surname")
    var surname: String? = "",

    @Json(name = "wallet_opened")
    var walletOpened: Boolean = false,

    @Json(name = "client_id")
    var clientId: Long? = null,
)
