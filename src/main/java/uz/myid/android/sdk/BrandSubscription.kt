/*
 * Gson-mapped brand subscription state for a topic and delivery channel; all four fields are
 * nullable and default to null.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

open class BrandSubscription(
    @SerializedName("isSubscribed")
    val isSubscribed: Boolean? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("pointOfContact")
    val pointOfContact: DeliveryChannel? = null,
    @SerializedName("topic")
    val topic: String? = null
)
