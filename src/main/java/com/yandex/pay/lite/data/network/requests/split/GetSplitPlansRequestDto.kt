/*
 * Request body that kotlinx.serialization encodes with the checkout id under the JSON key
 * checkout_id.
 */
package com.yandex.pay.lite.data.network.requests.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetSplitPlansRequestDto(
    @SerialName("checkout_id")
    val checkoutId: String
)
