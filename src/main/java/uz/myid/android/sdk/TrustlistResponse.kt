package uz.myid.android.sdk

/**
 * JSON key "trust_list" maps here; an empty default allows no-argument construction.
 */
data class TrustlistResponse(
    @JsonName(name = "trust_list") val trustlist: String = "")
