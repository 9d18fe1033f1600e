package uz.click.evo.data.remote.request.auth

import uz.myid.android.sdk.zaa

/**
 * Non-null strings default to empty and the rest to null, so a request built without deviceId,
 * phoneNumber, pin or registerToken still carries empty strings for them; openWallet defaults to
 * false.
 */
data class UserRegistrationRequest(
    @zaa(name = "birthdate") var birthdate: Long? = null,
    @zaa(name = "device_id") var deviceId: String = "",
    @zaa(name = "gender") var gender: String? = null,
    @zaa(name = "name") var name: String? = null,
    @zaa(name = "phone_number") var phoneNumber: String = "",
    @zaa(name = "pin") var pin: String = "",
    @zaa(name = "region_code") var regionCode: String? = null,
    @zaa(name = "register_token") var registerToken: String = "",
    @zaa(name = "surname") var surname: String? = null,
    @zaa(name = "open_wallet") var openWallet: Boolean = false,

    )
