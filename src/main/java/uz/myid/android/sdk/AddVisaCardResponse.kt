package uz.myid.android.sdk

/**
 * transactionId is read from the "uuid" key and authType from "auth_type"; all default to empty
 * strings.
 */
data class AddVisaCardResponse(
    @field:JsonName(name = "url")
    var url: String = "",
    @field:JsonName(name = "uuid")
    var transactionId: String = "",
    @field:JsonName(name = "auth_type")
    var authType: String = "",
)
