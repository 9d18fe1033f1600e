package uz.myid.android.sdk

/**
 * Every field is nullable and defaults to null, so any subset can be set. The birthdate goes out
 * as a Long, not as text.
 */
data class ChangeProfileInfoRequest(
    @field:JsonField(name = "name")
    var name: String? = null,
    @field:JsonField(name = "surname")
    var surname: String? = null,
    @field:JsonField(name = "patronym")
    var patronym: String? = null,
    @field:JsonField(name = "birthdate")
    var birthDate: Long? = null,
    @field:JsonField(name = "region_code")
    var regionCode: String? = null,
    @field:JsonField(name = "gender")
    var gender: String? = null
)
