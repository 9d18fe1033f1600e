/*
 * Creates a PointerHoverIconNode from icon and overrideDescendants, and setState writes both
 * fields onto a node that already exists. equals and hashCode compare the same two fields, so
 * elements with the same icon and flag are interchangeable, and toString prints both.
 */
package uz.myid.android.sdk

internal class PointerHoverIconModifierElement(
    private val icon: SmpKindHolder,
    private val overrideDescendants: Boolean
) : StateHolder3() {
    override fun getState(): PointerHoverIconNode {
        return PointerHoverIconNode(icon, overrideDescendants)
    }

    override fun setState(node: PointerHoverIconNode) {
        node.icon = icon
        node.overrideDescendants = overrideDescendants
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerHoverIconModifierElement) return false

        if (icon != other.icon) return false
        if (overrideDescendants != other.overrideDescendants) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        // Standard 31-multiplier mix, matching the fields compared in equals.
        result = 31 * result + overrideDescendants.hashCode()
        return result
    }

    override fun toString(): String {
        return "PointerHoverIconModifierElement(icon=$icon, " +
            "overrideDescendants=$overrideDescendants)"
    }
}
