package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils

import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit interface with two POST calls that suspend until the parsed response arrives. Unless
 * the caller passes one, the id header defaults to a fresh RandomUtils value on each call.
 */
interface SubscriptionApi {

    @POST("subscription.list.v2")
    suspend fun getSubscriptionsOverview(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): SubscriptionsOverviewResponse

    @POST("subscription.bottomsheet.get")
    suspend fun getBottomSheet(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): SubscriptionBottomSheetResponse
}
