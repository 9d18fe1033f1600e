package uz.myid.android.sdk

/**
 * Profile fields default to null, while device, phone, pin and token default to empty strings, so
 * an unset one still holds a string.
 */
data class UserRegistrationRequest(

    @JsonField(name = "birthdate")
    var birthdate: Long? = null,

    @JsonField(name = "device_id")
    var deviceId: String = "",

    @JsonField(name = "gender")
    var gender: String? = null,

    @JsonField(name = "name")
    var name: String? = null,

    @JsonField(name = "phone_number")
    var phoneNumber: String = "",

    @JsonField(name = "pin")
    var pin: String = "",

    @JsonField(name = "region_code")
    var regionCode: String? = null,

    @JsonField(name = "register_token")
    var registerToken: String = "",

    @JsonField(name = "surname")
    var surname: String? = null,

    @JsonField(name = "open_wallet")
    var openWallet: Boolean = false
)
