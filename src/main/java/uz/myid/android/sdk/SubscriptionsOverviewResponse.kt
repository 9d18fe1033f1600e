package uz.myid.android.sdk

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class SubscriptionsOverviewResponse(
    @field:t3d(name = "mainTitle") val mainTitle: String = "",
    @field:t3d(name = "link") val link: String = "",
    @field:t3d(name = "sections") val sections: List<SubscriptionSection> = emptyList(),
    @field:t3d(name = "sub_status") val subscriptionStatus: SubscriptionStatus = SubscriptionStatus()
)
