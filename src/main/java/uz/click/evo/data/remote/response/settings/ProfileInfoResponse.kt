/*
 * Moshi model for profile details; every field is a nullable var, so missing keys stay null and
 * callers check each. Passport data nests as a UserPassport object.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class ProfileInfoResponse(
    @Json(name = "name") var name: String? = null,
    @Json(name = "surname") var surname: String? = null,
    @Json(name = "patronym") var patronym: String? = null,
    @Json(name = "gender") var gender: String? = null,
    @Json(name = "birthdate") var birthDate: Long? = null,
    @Json(name = "identification_date") var identificationDate: Long? = null,
    @Json(name = "region_code") var regionCode: String? = null,
    @Json(name = "profile_editable") var isProfileEditable: Boolean? = null,
    @Json(name = "image_url") var profilePicUrl: String? = null,
    @Json(name = "is_identificated") var isIdentified: Boolean? = null,
    @Json(name = "passport") var passport: UserPassport? = null,
)
