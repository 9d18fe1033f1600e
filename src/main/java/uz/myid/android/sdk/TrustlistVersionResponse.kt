/*
 * Maps the JSON field trust_list_version to version, whose Kotlin default is 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class TrustlistVersionResponse(
  @Json(name = "trust_list_version")
  val version: Int = 0,
)
