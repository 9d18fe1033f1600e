/*
 * Carries an invoice id plus optional accept code, card hash and debt fields, each bound to a
 * snake_case JSON key.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class InvoiceData(
    @Json(name = "invoice_id")
    var invoiceId: String = "",
    @Json(name = "accept_code")
    var acceptCode: String? = null,
    @Json(name = "card_number_hash")
    var cardNumberHash: String? = null,
    @Json(name = "is_debt")
    var isDebt: Int? = null,
    @Json(name = "debt_id")
    var debtId: Long? = null
) {
    /**
     * Labels the output "Data" and includes acceptCode and cardNumberHash.
     */
    override fun toString(): String {
        return "Data(invoiceId=" + invoiceId + ", acceptCode=" + acceptCode + ", cardNumberHash=" + cardNumberHash +
            ", isDebt=" + isDebt + ", debtId=" + debtId + ")"
    }
}
