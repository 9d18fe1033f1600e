package uz.click.evo.data.remote.response.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * Only invoiceId is non-null. The other four fields default to null.
 */
data class Data(
    @zaa(name = "invoice_id") var invoiceId: String = "",
    @zaa(name = "accept_code") var acceptCode: String? = null,
    @zaa(name = "card_number_hash") var cardNumberHash:String? = null,
    @zaa(name = "is_debt") var isDebt: Int? = null,
    @zaa(name = "debt_id") var debtId: Long? = null)
