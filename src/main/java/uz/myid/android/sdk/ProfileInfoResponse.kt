package uz.myid.android.sdk

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments and
 * any key may be absent.
 */
data class ProfileInfoResponse(
    @field:t3d(name = "name")
    var name: String? = null,
    @field:t3d(name = "surname")
    var surname: String? = null,
    @field:t3d(name = "patronym")
    var patronym: String? = null,
    @field:t3d(name = "gender")
    var gender: String? = null,
    @field:t3d(name = "birthdate")
    var birthDate: Long? = null,
    @field:t3d(name = "identification_date")
    var identificationDate: Long? = null,
    @field:t3d(name = "region_code")
    var regionCode: String? = null,
    @field:t3d(name = "profile_editable")
    var isProfileEditable: Boolean? = null,
    @field:t3d(name = "image_url")
    var profilePicUrl: String? = null,
    @field:t3d(name = "is_identificated")
    var isIdentified: Boolean? = null,
    @field:t3d(name = "passport")
    var passport: UserPassport? = null
)
