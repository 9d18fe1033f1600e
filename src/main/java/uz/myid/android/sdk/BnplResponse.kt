package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the status fields and the provider URL are nullable. Checkout id, plans and partner are
 * declared non-null.
 */
@Parcelize
data class BnplResponse(

    @field:JsonKey(name = "checkout_id")
    val checkoutId: String,

    @field:JsonKey(name = "plans")
    val plans: BnplPlans,

    @field:JsonKey(name = "partner")
    val partner: String,

    @field:JsonKey(name = "status_code")
    val statusCode: String?,

    @field:JsonKey(name = "frontend_provider_url")
    val frontendProviderUrl: String?,

    @field:JsonKey(name = "status_description")
    val statusDescription: String?,

    ) : Parcelable
