package uz.myid.android.sdk

/**
 * Both ids default to 0 and serialize under snake_case JSON keys.
 */
data class TransferDataClickRadarRequest(
    @JsonKey(name = "account_id")
    var accountId :Long = 0,
    @JsonKey(name = "client_id")
    var clientId : Long = 0
)
