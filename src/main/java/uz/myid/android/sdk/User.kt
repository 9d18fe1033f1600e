/*
 * Moshi JSON model of a user. Each property reads and writes the JSON field named in its
 * annotation, such as walletOpened from "wallet_opened".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class User(
    @field:Json(name = "gender")
    var gender: String? = "",

    @field:Json(name = "language")
    var language: String = "",

    @field:Json(name = "name")
    var name: String = "",

    @field:Json(name = "status")
    var status: String = "",

    @field:Json(name = "surname")
    var surname: String? = "",

    @field:Json(name = "wallet_opened")
    var walletOpened: Boolean = false,

    @field:Json(name = "client_id")
    var clientId: Long? = null,
)
