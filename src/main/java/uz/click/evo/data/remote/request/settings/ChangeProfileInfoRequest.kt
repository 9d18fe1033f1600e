/*
 * Gathers editable profile fields, each bound by a Moshi field annotation to its JSON key.
 */
package uz.click.evo.data.remote.request.settings

import com.squareup.moshi.Json

/**
 * All properties are nullable and default to null; birthDate is a Long, while the others are
 * strings.
 */
data class ChangeProfileInfoRequest(

    @field:Json(name = "name")
    var name: String? = null,

    @field:Json(name = "surname")
    var surname: String? = null,

    @field:Json(name = "patronym")
    var patronym: String? = null,

    @field:Json(name = "birthdate")
    var birthDate: Long? = null,

    @field:Json(name = "region_code")
    var regionCode: String? = null,

    @field:Json(name = "gender")
    var gender: String? = null

)
