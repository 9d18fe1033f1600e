/*
 * Holds one split-plan payment, keeping both the amount and its date as unparsed strings.
 */
package com.yandex.pay.lite.data.network.requests.split

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SplitPlanPaymentDto(
    @Required
    val amount: String,
    @SerialName("datetime")
    @Required
    val dateTime: String
)
