/*
 * Moshi request body with a single subscription_id field, empty by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class YandexPlusUnSubscriptionRequest(
	@Json(name = "subscription_id")
	val subscriptionId:String = ""
)
