/*
 * Pairs a length in months with a nested payment-interval object, read from the length_in_months
 * and payments_interval JSON keys.
 */
package com.yandex.pay.lite.data.network.requests.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SplitConstructorDetailsDto(
    @SerialName("length_in_months")
    val lengthInMonths: Int,
    @SerialName("payments_interval")
    val paymentInterval: SplitPaymentIntervalDto,
)
