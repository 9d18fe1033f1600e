/*
 * Holds an invoice identifier with its payment status and explanatory status note.
 */
package uz.click.evo.core.fcm.model

data class InvoiceReject(
    val invoice_id:String,
    val paymentStatus:String,
    val paymentStatusNote:String
)
