package uz.click.evo.data.remote.request.settings

import uz.myid.android.sdk.zaa

/**
 * Every field is nullable and starts as null; birthDate is held as a Long, not a string.
 */
data class ChangeProfileInfoRequest(

    @field:zaa(name = "name")
    var name: String? = null,

    @field:zaa(name = "surname")
    var surname: String? = null,

    @field:zaa(name = "patronym")
    var patronym: String? = null,

    @field:zaa(name = "birthdate")
    var birthDate: Long? = null,

    @field:zaa(name = "region_code")
    var regionCode: String? = null,

    @field:zaa(name = "gender")
    var gender: String? = null

)
