package uz.click.evo.data.remote.response.payment

import uz.myid.android.sdk.zaa

/**
 * Holds only the invoice id, which is a non-null Long.
 */
data class FriendHelpResponse(
    @zaa(name = "invoice_id") val invoiceId: Long,
)
