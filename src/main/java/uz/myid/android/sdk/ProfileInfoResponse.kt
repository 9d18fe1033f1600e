/*
 * Receives a user profile from JSON through Moshi. Every field is nullable and defaults to null,
 * so a missing key stays null. Several Kotlin names differ from their JSON keys, such as
 * isIdentified for is_identificated and profilePicUrl for image_url.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ProfileInfoResponse(
    @field:Json(name = "name")
    var name: String? = null,
    @field:Json(name = "surname")
    var surname: String? = null,
    @field:Json(name = "patronym")
    var patronym: String? = null,
    @field:Json(name = "gender")
    var gender: String? = null,
    @field:Json(name = "birthdate")
    var birthDate: Long? = null,
    @field:Json(name = "identification_date")
    var identificationDate: Long? = null,
    @field:Json(name = "region_code")
    var regionCode: String? = null,
    @field:Json(name = "profile_editable")
    var isProfileEditable: Boolean? = null,
    @field:Json(name = "image_url")
    var profilePicUrl: String? = null,
    @field:Json(name = "is_identificated")
    var isIdentified: Boolean? = null,
    @field:Json(name = "passport")
    var passport: UserPassport? = null
)
