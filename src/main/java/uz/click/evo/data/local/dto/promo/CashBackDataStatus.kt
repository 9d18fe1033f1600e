/*
 * Maps an integer cashback status code to an enum constant.
 */
package uz.click.evo.data.local.dto.promo

enum class CashBackDataStatus(val code: Int) {
    ENROLLED(2),
    PROCESS(1),
    NO_CASHBACK(0),
    UNKNOWN(-1);

    companion object {
        fun findByCode(code: Int): CashBackDataStatus {
            // Negative codes return UNKNOWN at once; unmatched non-negative codes, such as 3, also
            // fall back to UNKNOWN.
            if (code < 0) return UNKNOWN
            return CashBackDataStatus.values()
                .find { it.code == code } ?: CashBackDataStatus.UNKNOWN
        }
    }
}
