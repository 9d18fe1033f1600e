/*
 * Lists the transaction kinds, each with a string name; findByTypeName returns the kind whose name
 * matches exactly, or null when no name matches.
 */
package uz.click.evo.data.local.entity

enum class TransactionType (val typeName: String) {
    INVOICE("invoice"),
    TRANSFER("transfer"),
    TRANSFER_REQUEST("transfer_request"),
    CASHBACK_REQUEST("cashback");

    companion object{
        fun findByTypeName(typeName: String): TransactionType? {
            return TransactionType.values().find {
                it.typeName == typeName
            }
        }

    }
}
