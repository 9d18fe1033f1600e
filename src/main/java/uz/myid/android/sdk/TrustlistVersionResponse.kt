package uz.myid.android.sdk

/**
 * version is 0 when no value is supplied. The JSON key is trust_list_version.
 */
internal data class TrustlistVersionResponse(
  @JsonName(name = "trust_list_version")
  val version: Int = 0,
)
