/*
 * Fetches the subscriptions overview from the API and maps the response into a Result.
 */
package uz.myid.android.sdk

internal class SuspendingSourceAdapter(
    private val api: SubscriptionApi,
) : SubscriptionsSource {

    override suspend fun loadResult(): Result<SubscriptionsOverview> {
        return SubscriptionsOverviewMapper.map(api.getSubscriptionsOverview())
    }
}
