/*
 * Request body with one account_id that callers must supply, since it has no default.
 */
package uz.click.evo.data.remote.request.myqrcode

import com.squareup.moshi.Json

data class QrCodeRequest(
  @Json(name = "account_id") val accountId: Long
)
