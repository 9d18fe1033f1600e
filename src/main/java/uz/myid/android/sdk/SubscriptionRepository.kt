package uz.myid.android.sdk

import uz.click.evo.data.core.AppServiceGenerator

/**
 * The subscriptions screen's data (SubscriptionViewModel2): the user's subscriptions as the
 * server's subscription.list.v2 gives them.
 */
class SubscriptionRepository @JvmOverloads constructor(
    private val api: SubscriptionApi = AppServiceGenerator.getRetrofitInstance().create(SubscriptionApi::class.java),
) {

    suspend fun fetchSubscription(): SubscriptionsOverviewResponse = api.getSubscriptionsOverview()
}
