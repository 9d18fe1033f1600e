/*
 * Serializable split payment plan whose sum and fee stay strings, whose currency is a
 * CurrencyCode, and which nests constructor details and its list of payments.
 */
package com.yandex.pay.lite.data.network.requests.split

import uz.myid.android.sdk.CurrencyCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only product_type and constructor_details are renamed from snake_case; every other JSON key
 * matches its property name.
 */
@Serializable
internal data class SplitPlanDto(
    val id: String,
    val sum: String,
    val currency: CurrencyCode,
    val fee: String,
    @SerialName("product_type") val productType: String,
    val constructor: String,
    @SerialName("constructor_details") val constructorDetails: SplitConstructorDetailsDto,
    val payments: List<SplitPlanPaymentDto>,
)
