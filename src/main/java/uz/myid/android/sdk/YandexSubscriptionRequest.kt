package uz.myid.android.sdk

/**
 * Written under the key code. When no value is passed, it defaults to yandex-plus-30d.
 */
internal data class YandexSubscriptionRequest(
    @JsonName(name = "code")
    val services: String = "yandex-plus-30d",
)
