/*
 * Ties each message kind to the string name it is known by, and looks a kind up from that name.
 */
package uz.click.evo.data.local.entity

enum class MessageType(val typeName: String) {
    INVOICE(typeName = "invoice"),
    TRANSFER(typeName = "transfer"),
    TRANSFER_REQUEST(typeName = "transfer_request"),
    CASHBACK_REQUEST(typeName = "cashback"),
    ;

    companion object {
        /**
         * Scans the constants in declaration order and compares names exactly, so case matters. An
         * unknown name gives null rather than throwing.
         */
        fun findByTypeName(typeName: String): MessageType? {
            for (type in values()) {
                if (type.typeName == typeName) {
                    return type
                }
            }

            return null
        }
    }
}
