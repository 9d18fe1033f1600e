package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * Every field is mutable, nullable and defaults to null, so a bare instance holds no profile data
 * and each value needs a null check before use.
 */
data class ProfileInfoResponse(
    @zaa(name = "name") var name: String? = null,
    @zaa(name = "surname") var surname: String? = null,
    @zaa(name = "patronym") var patronym: String? = null,
    @zaa(name = "gender") var gender: String? = null,
    @zaa(name = "birthdate") var birthDate: Long? = null,
    @zaa(name = "identification_date") var identificationDate: Long? = null,
    @zaa(name = "region_code") var regionCode: String? = null,
    @zaa(name = "profile_editable") var isProfileEditable: Boolean? = null,
    @zaa(name = "image_url") var profilePicUrl: String? = null,
    @zaa(name = "is_identificated") var isIdentified: Boolean? = null,
    @zaa(name = "passport") var passport: UserPassport? = null,
)
