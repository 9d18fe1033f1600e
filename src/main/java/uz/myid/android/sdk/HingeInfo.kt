/*
 * Holds a hinge's bounds together with four boolean flags and gives it value semantics. equals
 * compares all five fields, and hashCode folds the same five fields with the usual 31 multiplier
 * so that equal objects hash alike. toString prints every field.
 */
package uz.myid.android.sdk

class HingeInfo(
    val bounds: FloatRect,
    val isFlat: Boolean,
    val isVertical: Boolean,
    val isSeparating: Boolean,
    val isOccluding: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HingeInfo) return false

        if (bounds != other.bounds) return false
        if (isFlat != other.isFlat) return false
        if (isVertical != other.isVertical) return false
        if (isSeparating != other.isSeparating) return false
        if (isOccluding != other.isOccluding) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = bounds.hashCode()
        result = 31 * result + isFlat.hashCode()
        result = 31 * result + isVertical.hashCode()
        result = 31 * result + isSeparating.hashCode()
        result = 31 * result + isOccluding.hashCode()
        return result
    }

    override fun toString(): String {
        return "HingeInfo(bounds=$bounds, isFlat=$isFlat, isVertical=$isVertical, " +
                "isSeparating=$isSeparating, isOccluding=$isOccluding)"
    }
}
