package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.models.operation.CustomFields
import cloud.mindbox.mobile_sdk.models.operation.Ids
import com.google.gson.annotations.SerializedName

/**
 * The customer part of a Mindbox operation. Every field is optional; Gson leaves nulls out.
 */
open class CustomerData(
    @SerializedName("ids")
    val ids: Ids? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("sex")
    val gender: Gender? = null,
    @SerializedName("customFields")
    val customFields: CustomFields? = null,
    @SerializedName("subscriptions")
    val subscriptions: List<BrandSubscription>? = null
)
