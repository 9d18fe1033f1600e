/*
 * Request body sending one default code string under the code key.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class YandexSubscriptionRequest(
    @Json(name = "code")
    val services: String = "yandex-plus-30d",
)
