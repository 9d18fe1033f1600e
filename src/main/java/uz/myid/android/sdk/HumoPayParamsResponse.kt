package uz.myid.android.sdk

/**
 * JSON keys "client_id" and "pan" map onto these properties by field annotation.
 */
data class HumoPayParamsResponse(
    @field:JsonName(name = "client_id")
    val clientId: String,
    @field:JsonName(name = "pan")
    val maskedPan: String
)
