/*
 * Holds one bank entry that Moshi reads from the bank_name, data and image keys, with empty
 * defaults when values are absent.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class BankItem(
    @Json(name = "bank_name")
    val bankName: String = "",
    @Json(name = "data")
    val data: List<KeyValue> = emptyList(),
    @Json(name = "image")
    val image: String? = ""
) {
    override fun toString(): String = "Item(bankName=$bankName, data=$data, image=$image)"
}
