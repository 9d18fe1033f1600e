/*
 * Groups five corner shapes, one for each size step from extra-small to extra-large. Each shape
 * falls back to the matching DefaultShapes value when it is not given. Equality, hashing and the
 * text form are written out by hand over all five shapes.
 */
package uz.myid.android.sdk

class CornerShapes(
    val extraSmall: CornerShape = DefaultShapes.extraSmall,
    val small: CornerShape = DefaultShapes.small,
    val medium: CornerShape = DefaultShapes.medium,
    val large: CornerShape = DefaultShapes.large,
    val extraLarge: CornerShape = DefaultShapes.extraLarge
) {
    /**
     * Two instances are equal only when all five shapes are equal pairwise, compared in
     * declaration order. The check stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerShapes) return false

        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false

        return true
    }

    /**
     * Folds the five shape hashes with the usual multiplier of 31, over the same fields as equals,
     * so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, extraLarge=$extraLarge)"
    }
}
