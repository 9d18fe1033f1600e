/*
 * Looks up a card's button set from its code, where a constant's name can differ from its code
 * (UZCARD matches "SMARTV"). Unmatched codes return UNKNOWN.
 */
package uz.click.evo.data.enums

enum class CardButtonSet(val code: String) {
    UZCARD("SMARTV"), HUMO("HUMO"), CLICK_WALLET("WALLET"),VISA("VISA"), ATTO("ATTO"), UNKNOWN("");

    companion object {
        fun findByCode(code: String): CardButtonSet {
            CardButtonSet.values().forEach {
                if (it.code == code) return it
            }
            return UNKNOWN
        }
    }
}
