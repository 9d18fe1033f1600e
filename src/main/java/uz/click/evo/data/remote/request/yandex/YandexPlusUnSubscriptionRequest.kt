/*
 * Request body that sends only a subscription_id, which is empty by default.
 */
package uz.click.evo.data.remote.request.yandex

import com.squareup.moshi.Json

data class YandexPlusUnSubscriptionRequest(
    @Json(name = "subscription_id")
    val subscriptionId: String = ""
)
