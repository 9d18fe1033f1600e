/*
 * Carries a weight and a fill flag. state builds a new FloatBorderModifier from them, and
 * updateNode writes them onto an existing node's width and filled.
 */
package uz.myid.android.sdk

public class FlexElement(
    public val weight: Float,
    public val fill: Boolean
) : StateHolder3<FloatBorderModifier>() {

    override val state: FloatBorderModifier
        get() = FloatBorderModifier(weight, fill)

    override fun updateNode(node: FloatBorderModifier) {
        node.width = weight
        node.filled = fill
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality compares only weight and fill, the same two values hashCode combines.
        val otherFlex = other as? FlexElement ?: return false
        return weight == otherFlex.weight && fill == otherFlex.fill
    }

    override fun hashCode(): Int {
        return weight.hashCode() * 31 + fill.hashCode()
    }
}
