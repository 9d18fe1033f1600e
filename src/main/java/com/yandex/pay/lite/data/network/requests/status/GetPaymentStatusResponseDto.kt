/*
 * Payment status reply, kept as a raw string; decoding fails without it.
 */
package com.yandex.pay.lite.data.network.requests.status

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class GetPaymentStatusResponseDto(
    @Required
    val status: String
)
