/*
 * Holds the invoice identifier carried by a new-invoice notification payload.
 */
package uz.click.evo.core.fcm.model

data class InvoiceNewRequest(
    val invoice_id:String
)
