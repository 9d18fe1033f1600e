/*
 * Mutable invoice payment and debt details.
 */
package uz.click.evo.data.local.entity

/**
 * All fields except invoiceId default to null.
 */
data class Data(
    var invoiceId: String = "",
    var acceptCode: String? = null,
    var cardNumberHash: String? = null,
    var isDebt: Boolean? = null,
    var debtId: Long? = null
)
