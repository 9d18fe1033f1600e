package uz.myid.android.sdk

interface SubscriptionApi {

    @voc
    @x7i("subscription.list.v2")
    suspend fun getSubscriptionsOverview(
        @ydb("id") id: Long = AppConfig.UserIdProvider(),
    ): SubscriptionsOverviewResponse

    @voc
    @x7i("subscription.bottomsheet.get")
    suspend fun getBottomSheet(
        @ydb("id") id: Long = AppConfig.UserIdProvider(),
    ): SubscriptionBottomSheetResponse
}
