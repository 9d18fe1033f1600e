/*
 * Request body that sends a subscription_id and an action string. The companion's TURN_ON and
 * TURN_OFF constants give the action values, but any string is accepted.
 */
package uz.click.evo.data.remote.request.yandex

import com.squareup.moshi.Json

data class YandexPlusSubscriptionRenewalRequest(
    @Json(name = "subscription_id")
    val subscriptionId: String = "",

    @Json(name = "action")
    val action:  String = ""
) {
    companion object{
        const val TURN_ON = "on"
        const val TURN_OFF = "off"
    }
}
