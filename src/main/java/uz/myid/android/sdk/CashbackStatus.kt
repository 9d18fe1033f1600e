/*
 * Maps integer codes to cashback statuses, falling back to UNKNOWN for negative or unmatched
 * codes.
 */
package uz.myid.android.sdk

enum class CashbackStatus(val code: Int) {

    ENROLLED(2),
    PROCESS(1),
    NO_CASHBACK(0),
    UNKNOWN(-1);

    companion object {
        fun findByCode(code: Int): CashbackStatus {
            if (code < 0) {
                return UNKNOWN
            }
            val status = values().find { it.code == code }
            return status ?: UNKNOWN
        }
    }
}
