/*
 * Models the rows of an invoice list as either a date header or an invoice entry that records its
 * position.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Invoice

interface ListItem {
    data class DateHeader(val date: String, val key: String) : ListItem

    data class Item(val invoice: Invoice, val itemIndex: Int) : ListItem {
        val invoiceLabel: String
            get() = "invoice_${invoice.invoiceId}"
    }
}
