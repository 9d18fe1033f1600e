/*
 * A route value carrying a date-of-birth string, with equality, hashing and text output all based
 * on that string alone.
 */
package uz.myid.android.sdk


internal class ChangeDateOfBirth(val dateOfBirth: String) : TransactionHistoryRouteCopy() {
    /**
     * Two instances are equal exactly when their dateOfBirth strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeDateOfBirth) return false
        return dateOfBirth == other.dateOfBirth
    }

    override fun hashCode(): Int {
        return dateOfBirth.hashCode()
    }

    override fun toString(): String {
        return "ChangeDateOfBirth(dateOfBirth=$dateOfBirth)"
    }
}
