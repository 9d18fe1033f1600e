/*
 * Holds optional profile fields, each defaulting to null, that Moshi maps to the JSON names in the
 * annotations, so birthDate is written as birthdate and regionCode as region_code.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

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
