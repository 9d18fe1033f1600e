/*
 * Pairs each identity state with an integer code and resolves codes back to states.
 */
package uz.myid.android.sdk

enum class IdentityStatus(val abbr: Int) {
    NOT_IDENTIFIED(0),
    IDENTIFIED(1),
    PROCESSING(2),
    PAYMENT_PROGRESS(3),
    INVALID_DATA(4),
    UNABLE(5),
    BLOCKED(6),
    CONTINUED(7),
    EXPIRED(8);

    companion object {
        /**
         * Scans every entry; 3 gives PAYMENT_PROGRESS, while a null code or an unlisted one such
         * as 9 gives null.
         */
        fun fromAbbr(abbr: Int?): IdentityStatus? {
            for (status in values()) {
                if (abbr != null) {
                    if (status.abbr == abbr) {
                        return status
                    }
                }
            }
            return null
        }
    }
}
