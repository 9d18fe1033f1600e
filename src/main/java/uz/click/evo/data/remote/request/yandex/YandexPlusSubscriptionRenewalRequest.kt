package uz.click.evo.data.remote.request.yandex

import uz.myid.android.sdk.zaa

data class YandexPlusSubscriptionRenewalRequest(
    @zaa(name = "subscription_id")
    val subscriptionId: String = "",

    @zaa(name = "action")
    val action:  String = ""
) {
    /**
     * TURN_ON and TURN_OFF are the only action values defined here; action otherwise defaults to
     * an empty string.
     */
    companion object{
        const val TURN_ON = "on"
        const val TURN_OFF = "off"
    }
}
