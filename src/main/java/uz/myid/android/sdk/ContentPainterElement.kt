/*
 * Connects painter drawing settings to a PainterNode. getState builds a new node from the five
 * properties, and updateNode copies them onto an existing node. It asks for a new measurement only
 * when the painter's intrinsic size changed, and it always invalidates the node afterwards. equals
 * and hashCode cover the same five properties, so elements with equal settings compare as equal.
 */
package uz.myid.android.sdk

/**
 * Modifier element that creates and updates a [PainterNode] with
 * [painter], [alignment], [contentScale], [alpha] and [colorFilter].
 */
internal class ContentPainterElement(
    val painter: Painter,
    val alignment: Alignment2,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ComposeColor?
) : StateHolder3<PainterNode>() {
    override fun getState() = PainterNode(
        painter, alignment, contentScale, alpha,
        colorFilter
    )
    override fun updateNode(node: PainterNode) {
        // Compare before the assignments below, because once node.painter is overwritten the old
        // intrinsic size can no longer be read.
        val intrinsicsEqual = node.painter.intrinsicSize == painter.intrinsicSize

        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter

        // A changed intrinsic size needs a new measurement
        if (!intrinsicsEqual) {
            node.requestSessionHelper()
        }
        // Runs on every update, even when no property differs, so each update redraws the node.
        NodeInvalidator.invalidate(node)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPainterElement) return false
        if (painter != other.painter) return false
        if (alignment != other.alignment) return false
        if (contentScale != other.contentScale) return false
        // compareTo, unlike ==, counts NaN as equal to NaN and 0.0f as unequal to -0.0f, which
        // matches the Float.hashCode used below.
        if (alpha.compareTo(other.alpha) != 0) return false
        if (colorFilter != other.colorFilter) return false

        return true
    }
    override fun hashCode(): Int {
        // Folds the same five fields that equals checks, each step multiplying by 31, and a null
        // colorFilter adds 0.
        var result = painter.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String =
        "ContentPainterElement(" +
            "painter=$painter, " +
            "alignment=$alignment, " +
            "contentScale=$contentScale, " +
            "alpha=$alpha, " +
            "colorFilter=$colorFilter)"
}
