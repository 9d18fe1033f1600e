/*
 * Moshi model of a premium response with header, footer and details, which default to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PremiumOffResponse(
  @Json(name = "header")
  val header: PremiumHeader,
  @Json(name = "details")
  val details: List<PremiumDetail> = emptyList(),
  @Json(name = "footer")
  val footer: PremiumFooter
)
