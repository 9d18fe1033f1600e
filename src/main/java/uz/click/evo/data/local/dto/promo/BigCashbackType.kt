/*
 * Maps a cashback type string to an enum constant.
 */
package uz.click.evo.data.local.dto.promo

enum class BigCashbackType(val value: String) {
    INDOOR("indoor"),
    PAYMENT("payment"),
    UNKNOWN("UNKNOWN");

    companion object {

        /**
         * Matching is exact and case-sensitive, so a code such as "Indoor" yields UNKNOWN.
         */
        fun findByCode(code: String): BigCashbackType {
            return values().find { it.value == code } ?: UNKNOWN
        }

    }

}
