/*
 * Response for the subscriptions overview, read through Moshi, where the JSON key sub_status fills
 * subscriptionStatus and every property has a default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SubscriptionsOverviewResponse(
    @field:Json(name = "mainTitle") val mainTitle: String = "",
    @field:Json(name = "link") val link: String = "",
    @field:Json(name = "sections") val sections: List<SubscriptionSection> = emptyList(),
    @field:Json(name = "sub_status") val subscriptionStatus: SubscriptionStatus = SubscriptionStatus()
)
