/*
 * Moshi model mapping card_number to cardNumber, defaulting to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class DecryptCardResponse(
  @Json(name = "card_number")
  val cardNumber: String = ""
)
