package uz.click.evo.data.remote.request.cardapplication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.zaa

/**
 * The annotation names differ from some property names: file1 and file2 hold passportImage and
 * passportResidence. accountId and both images are var, so they can change after construction.
 */
@Parcelize
data class AddCardApplicationRequest(
   @zaa(name = "card_type") val cardType: String,
   @zaa(name = "payment_type") val paymentType: String?,
   @zaa(name = "delivery") val delivery: Boolean?,
   @zaa(name = "account_id") var accountId: Long?,
   @zaa(name = "region") val region: Long,
   @zaa(name = "city") val city: Long,
   @zaa(name = "bank_code") val bankCode: String,
   @zaa(name = "design") val design: Int,
   @zaa(name = "data") val data: OrderCardInfo,
   @zaa(name = "file1") var passportImage: String,
   @zaa(name = "file2") var passportResidence: String,
   @zaa(name = "passportImagePath") val passportImagePath: Boolean? = null,
   @zaa(name = "passportResidencePath") val passportResidencePath: Boolean? = null
) : Parcelable
