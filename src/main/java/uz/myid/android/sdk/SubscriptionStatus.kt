package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * The user's subscription status ("sub_status" of subscription.list.v2), as the subscriptions
 * screen's view model reports it in MainViewEvent: whether the user has a subscription and a
 * monitoring, the plan's type and its status.
 */
data class SubscriptionStatus(
    @field:Json(name = "has_subscription") val hasSubscription: Boolean = false,
    @field:Json(name = "has_monitoring") val hasMonitoring: Boolean = false,
    @field:Json(name = "type") val type: String = "",
    @field:Json(name = "status") val status: Boolean = false,
)
