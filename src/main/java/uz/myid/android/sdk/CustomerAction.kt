package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.models.operation.CustomFields
import com.google.gson.annotations.SerializedName

/**
 * The customer-action part of a Mindbox operation: the action's own fields.
 */
open class CustomerAction(
    @SerializedName("customFields")
    val customFields: CustomFields? = null
)
