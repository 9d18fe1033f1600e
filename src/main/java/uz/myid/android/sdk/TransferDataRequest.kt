/*
 * Carries an account id and a card number hash that Moshi maps to account_id and card_number_hash.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TransferDataRequest(
    @field:Json(name = "account_id")
    var accountId: Long = 0,

    @field:Json(name = "card_number_hash")
    var cardNumberHash: String = ""
)
