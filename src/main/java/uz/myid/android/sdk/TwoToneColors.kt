/*
 * Holds four colors as Long values (top and bottom, each in an enabled and a disabled form) and
 * returns one of each pair based on the enabled flag. copy merges new values over the current
 * ones, and equals and hashCode compare all four values.
 */
package uz.myid.android.sdk

class TwoToneColors(
    val topEnabled: Long,
    val bottomEnabled: Long,
    val topDisabled: Long,
    val bottomDisabled: Long
) {
    fun topColor(enabled: Boolean) = if (enabled) topEnabled else topDisabled
    fun bottomColor(enabled: Boolean) = if (enabled) bottomEnabled else bottomDisabled

    // A value of 16L means "not set" and keeps the current value.
    fun copy(
        topEnabled: Long,
        bottomEnabled: Long,
        topDisabled: Long,
        bottomDisabled: Long
    ): TwoToneColors {
        // Example: copy(16L, 5L, 16L, 16L) keeps topEnabled, topDisabled and bottomDisabled and
        // sets bottomEnabled to 5. Because of the sentinel, copy cannot set a color to exactly
        // 16L.
        return TwoToneColors(
            if (topEnabled != 16L) topEnabled else this.topEnabled,
            if (bottomEnabled != 16L) bottomEnabled else this.bottomEnabled,
            if (topDisabled != 16L) topDisabled else this.topDisabled,
            if (bottomDisabled != 16L) bottomDisabled else this.bottomDisabled
        )
    }

    /**
     * Two instances are equal only when all four colors match, pair by pair.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoToneColors) return false

        if (topEnabled != other.topEnabled) return false
        if (bottomEnabled != other.bottomEnabled) return false
        if (topDisabled != other.topDisabled) return false
        if (bottomDisabled != other.bottomDisabled) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier, so equal instances
     * hash the same.
     */
    override fun hashCode(): Int {
        var result = topEnabled.hashCode()
        result = 31 * result + bottomEnabled.hashCode()
        result = 31 * result + topDisabled.hashCode()
        result = 31 * result + bottomDisabled.hashCode()
        return result
    }
}
