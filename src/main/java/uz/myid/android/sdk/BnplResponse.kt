/*
 * Models a checkout reply that Moshi reads from snake_case JSON keys and that Parcelize lets pass
 * between Android components. The status fields and the provider URL may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BnplResponse(

    @field:Json(name = "checkout_id")
    val checkoutId: String,

    @field:Json(name = "plans")
    val plans: BnplPlans,

    @field:Json(name = "partner")
    val partner: String,

    @field:Json(name = "status_code")
    val statusCode: String?,

    @field:Json(name = "frontend_provider_url")
    val frontendProviderUrl: String?,

    @field:Json(name = "status_description")
    val statusDescription: String?,

    ) : Parcelable
