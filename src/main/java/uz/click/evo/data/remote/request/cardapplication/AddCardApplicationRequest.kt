/*
 * Request body for a card application that Moshi serializes to JSON. It is also Parcelable through
 * @Parcelize, so the same object can be written into a Parcel.
 */
package uz.click.evo.data.remote.request.cardapplication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

/**
 * The passport images go out under the keys file1 and file2. accountId, passportImage and
 * passportResidence are var, so they can be reassigned after construction. The two path flags
 * default to null.
 */
@Parcelize
data class AddCardApplicationRequest(
   @Json(name = "card_type") val cardType: String,
   @Json(name = "payment_type") val paymentType: String?,
   @Json(name = "delivery") val delivery: Boolean?,
   @Json(name = "account_id") var accountId: Long?,
   @Json(name = "region") val region: Long,
   @Json(name = "city") val city: Long,
   @Json(name = "bank_code") val bankCode: String,
   @Json(name = "design") val design: Int,
   @Json(name = "data") val data: OrderCardInfo,
   @Json(name = "file1") var passportImage: String,
   @Json(name = "file2") var passportResidence: String,
   @Json(name = "passportImagePath") val passportImagePath: Boolean? = null,
   @Json(name = "passportResidencePath") val passportResidencePath: Boolean? = null
) : Parcelable
