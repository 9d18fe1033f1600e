/*
 * Maps a design name string to a cashback design style.
 */
package uz.click.evo.data.local.dto.promo

enum class CashBackDesignType(val code: String) {
    DEFAULT("default"),
    BIG("bigcashback"),
    PREMIUM("premium");

    companion object {
        fun findByCode(code: String): CashBackDesignType {
            // Matching is case-sensitive; unmatched names, such as "Premium", fall back to
            // DEFAULT.
            return values().find { it.code == code } ?: DEFAULT
        }
    }
}
