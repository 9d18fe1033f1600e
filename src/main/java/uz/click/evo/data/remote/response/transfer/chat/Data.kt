/*
 * Carries a message's invoice fields: the invoice id, plus an optional accept code, card hash and
 * debt markers.
 */
package uz.click.evo.data.remote.response.transfer.chat

import com.squareup.moshi.Json

data class Data(
    @Json(name = "invoice_id") var invoiceId: String = "",
    @Json(name = "accept_code") var acceptCode: String? = null,
    @Json(name = "card_number_hash") var cardNumberHash:String? = null,
    @Json(name = "is_debt") var isDebt: Int? = null,
    @Json(name = "debt_id") var debtId: Long? = null)
