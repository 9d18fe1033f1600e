package uz.click.evo.data.local.entity

import java.math.BigDecimal
import uz.click.evo.data.remote.response.invoice.InvoiceItem

/**
 * Data-class equality compares amount and commission with BigDecimal.equals, which also checks
 * scale, so 1.0 and 1.00 make otherwise identical invoices unequal. Lists default to empty;
 * friendRequest is the only nullable field.
 */
data class Invoice(
        var invoiceId: Long = 0,

        /**
         * Serivce ID that invoice belongs to.
         */
        var serviceId: Long = 0,
        /**
         * amount of invoice.
         */
        var amount: BigDecimal = BigDecimal.ZERO,
        /**
         * commission of invoice.
         */
        var commission: BigDecimal = BigDecimal.ZERO,
        /**
         * serviceName of invoice.
         */
        var serviceName: String = "",
        /**
         * datetime of invoice.
         */
        var datetime: Long = 0,
        /**
         * items of invoice.
         */
        var items: List<InvoiceItem> = listOf(),
        /**
         * status of invoice.
         */
        var status: Int = 0,
        /**
         * status description of invoice.
         */
        var statusDescription: String = "",
        /**
         * card types.
         */
        var cardTypes: List<String> = listOf(),
        /**
         * image of invoice.
         */
        var image: String = "",

        var friendRequest: String? = null,
)
