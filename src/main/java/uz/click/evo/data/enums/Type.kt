/*
 * Maps a type string to its constant by exact match, so "requestInfo" matches only with that camel
 * case while the other codes are lowercase. Unmatched strings return NONE.
 */
package uz.click.evo.data.enums

enum class Type(val type: String) {
    INDOOR("indoor"),
    SERVICE("service"),
    PAY("pay"),
    TRANSFER_ACCOUNT("transfer_account"),
    CHAT("chat"),
    PAYMENT_CONFIRM("payment_confirm"),
    REQUEST_INFO("requestInfo"),
    NONE("none");

    companion object {
        fun getType(type: String): Type {
            Type.values().forEach {
                if (it.type == type) return it
            }
            return NONE
        }
    }
}
