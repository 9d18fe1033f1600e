/*
 * Holds the permission flags for a card, with each property bound by Moshi's @Json to its JSON
 * key, such as clickpass or set_as_default. Payment, removable and clickPass are Int values,
 * transfer is a list of strings, and balance and tokenization are nullable with defaults true and
 * false.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CardPermission(
    @Json(name = "payment")
    var payment: Int = 0,
    @Json(name = "removable")
    var removable: Int = 0,
    @Json(name = "clickpass")
    var clickPass: Int = 0,
    @Json(name = "transfer")
    var transfer: List<String> = emptyList(),
    @Json(name = "blockable")
    var blockable: Boolean = false,
    @Json(name = "copy_number")
    var copyNumber: Boolean = false,
    @Json(name = "activation")
    var activation: Boolean = false,
    @Json(name = "history")
    var history: Boolean = false,
    @Json(name = "set_as_default")
    var setAsDefault: Boolean = false,
    @Json(name = "balance")
    var balance: Boolean? = true,
    @Json(name = "tokenization")
    var tokenization: Boolean? = false,
) {
    override fun toString(): String {
        // Labels the output Permission rather than CardPermission, replacing the data class's
        // generated text.
        return "Permission(payment=$payment, " +
                "removable=$removable, " +
                "clickPass=$clickPass, " +
                "transfer=$transfer, " +
                "blockable=$blockable, " +
                "copyNumber=$copyNumber, " +
                "activation=$activation, " +
                "history=$history, " +
                "setAsDefault=$setAsDefault, " +
                "balance=$balance, " +
                "tokenization=$tokenization)"
    }
}
