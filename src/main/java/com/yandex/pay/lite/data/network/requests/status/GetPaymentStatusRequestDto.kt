/*
 * Request body naming the checkout to query, sent under the JSON key checkout_id.
 */
package com.yandex.pay.lite.data.network.requests.status

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetPaymentStatusRequestDto(
    @SerialName("checkout_id")
    @Required
    val checkoutId: String
)
