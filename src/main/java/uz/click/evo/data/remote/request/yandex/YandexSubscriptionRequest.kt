/*
 * Request body whose Kotlin property services is sent under the JSON key code, with a fixed
 * default.
 */
package uz.click.evo.data.remote.request.yandex

import com.squareup.moshi.Json

data class YandexSubscriptionRequest(
    @Json(name = "code")
    val services: String = "yandex-plus-30d",
)
