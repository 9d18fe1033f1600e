/*
 * Holds an invoice's amounts, parameters, identifiers, service details and accepted card types as
 * one value.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class InvoiceData2(
    val amount: BigDecimal,
    val commission: BigDecimal,
    val params: List<InvoiceParam2>,
    val invoiceId: Long,
    val serviceName: String,
    val serviceId: Long,
    val serviceLogo: String,
    val cardTypes: List<CardTypeInfo>,
)
