package uz.click.evo.data.remote.request.yandex

import uz.myid.android.sdk.zaa

/**
 * Unlike the renewal request, this carries only the subscription id and has no action field.
 */
data class YandexPlusUnSubscriptionRequest(
    @zaa(name = "subscription_id")
    val subscriptionId: String = ""
)
