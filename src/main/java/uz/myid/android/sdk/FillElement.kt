/*
 * Describes a fractional fill of the available size in one or both directions. getState builds a
 * new FractionalSizeModifier, setState writes direction and fraction into an existing one, and the
 * companion factories choose the direction. equals and hashCode look only at direction and
 * fraction.
 */
package uz.myid.android.sdk

private class FillElement(
    val direction: Direction,
    val fraction: Float,
    val inspectorName: String
) : StateHolder3<FractionalSizeModifier>() {
    override fun getState(): FractionalSizeModifier =
        FractionalSizeModifier(direction, fraction)

    override fun setState(node: FractionalSizeModifier) {
        node.wrapMode = direction
        node.fractionalSize = fraction
    }

    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + fraction.hashCode()
        return result
    }

    /**
     * inspectorName is left out, so elements with the same direction and fraction compare equal
     * even if their names differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FillElement) return false
        if (direction != other.direction) return false
        if (fraction != other.fraction) return false
        return true
    }

    companion object FillFactory {
        fun fillMaxWidth(fraction: Float): FillElement =
            FillElement(
                Direction.Horizontal,
                fraction,
                "fillMaxWidth"
            )


        fun fillMaxHeight(fraction: Float): FillElement =
            FillElement(
                Direction.Vertical,
                fraction,
                "fillMaxHeight"
            )

        fun fillMaxSize(fraction: Float): FillElement =
            FillElement(
                Direction.Both,
                fraction,
                "fillMaxSize"
            )

    }

}
