/*
 * Holds a serializable interval: an integer value paired with a type string.
 */
package com.yandex.pay.lite.data.network.requests.split

import kotlinx.serialization.Serializable

@Serializable
internal data class SplitPaymentIntervalDto(
    val value: Int,
    val type: String,
)
