/*
 * Resolves a transfer chat type string ("phone", "card" or "self") to its constant. Any other
 * string resolves to UNKNOWN.
 */
package uz.click.evo.data.enums

enum class TransferChatType(val type: String) {
    PHONE("phone"), CARD("card"), SELF("self"), UNKNOWN("");

    companion object {
        fun findByType(type: String): TransferChatType {
            TransferChatType.values().forEach {
                if (it.type == type) return it
            }
            return UNKNOWN
        }
    }
}
