/*
 * Builds an AspectRatioNode from a positive ratio and a flag, and checks the ratio when the
 * element is constructed. Each update copies aspectRatio into node.scale and
 * matchHeightConstraintsFirst into node.enforceRatio. Equality and hashCode use only those two
 * values, so inspectorInfo does not affect them.
 */
package uz.myid.android.sdk

/**
 * Modifier element that creates an [AspectRatioNode] and keeps its ratio settings up to date.
 */
internal class AspectRatioElement(
    @JvmField val aspectRatio: Float,
    @JvmField val matchHeightConstraintsFirst: Boolean,
    @JvmField val inspectorInfo: Nothing.() -> Unit,
) : ModifierNodeElement<AspectRatioNode>() {
    init {
        // The negated comparison also rejects NaN, because NaN > 0f is false. Zero and negative
        // ratios fail the same way.
        if (!(aspectRatio > 0f)) {
            throwIllegalArgumentException("aspectRatio $aspectRatio must be > 0")
        }
    }

    override fun create() = AspectRatioNode(aspectRatio, matchHeightConstraintsFirst)
    override fun update(node: AspectRatioNode) {
        node.scale = aspectRatio
        node.enforceRatio = matchHeightConstraintsFirst
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? AspectRatioElement ?: return false
        return aspectRatio == otherModifier.aspectRatio &&
                matchHeightConstraintsFirst == otherModifier.matchHeightConstraintsFirst
    }

    override fun hashCode(): Int {
        var result = aspectRatio.hashCode()
        result = 31 * result + matchHeightConstraintsFirst.hashCode()
        return result
    }
}
