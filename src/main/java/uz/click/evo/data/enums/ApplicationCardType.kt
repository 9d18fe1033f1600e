/*
 * Maps a card type string such as "HUMO" to its constant by exact, case-sensitive match, and
 * returns UNKNOWN for any string that matches no constant.
 */
package uz.click.evo.data.enums

enum class ApplicationCardType(val type: String) {
    UZCARD("UZCARD"), HUMO("HUMO"), VISA("VISA"), UNKNOWN("");

    companion object {
        fun findByType(type: String): ApplicationCardType {
            ApplicationCardType.values().forEach {
                if (it.type == type) return it
            }
            return UNKNOWN
        }
    }
}
