/*
 * Describes the configuration of a magnifier modifier. Compose calls `create` to build a
 * `MagnifierNode`, and calls `update` to push new values into an existing node. `equals` and
 * `hashCode` decide whether a new element counts as changed. The three callback fields are
 * compared by reference, so a lambda that is created again on each recomposition makes the element
 * unequal every time.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.update

class MagnifierModifierElement(
    val sourceCenter: Function1<*, *>,
    val magnifierCenter: Function1<*, *>?,
    val onSizeChanged: Function1<*, *>?,
    val zoom: Float,
    val useTextDefault: Boolean,
    val size: DpSize,
    val cornerRadius: Dp,
    val elevation: Dp,
    val clippingEnabled: Boolean,
    val platformMagnifierFactory: PlatformMagnifierFactory,
) : ModifierNodeElement<MagnifierNode>() {

    override fun create(): MagnifierNode {
        return MagnifierNode(
            sourceCenter,
            magnifierCenter,
            onSizeChanged,
            zoom,
            useTextDefault,
            size,
            cornerRadius,
            elevation,
            clippingEnabled,
            platformMagnifierFactory
        )
    }

    override fun update(node: MagnifierNode) {
        // The argument order differs from the constructor: `onSizeChanged` comes after
        // `clippingEnabled` here. Check the order against `MagnifierNode.update` when you edit
        // either one.
        node.update(
            sourceCenter,
            magnifierCenter,
            zoom,
            useTextDefault,
            size,
            cornerRadius,
            elevation,
            clippingEnabled,
            onSizeChanged,
            platformMagnifierFactory
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MagnifierModifierElement) return false
        // lambdas are compared by identity
        if (sourceCenter !== other.sourceCenter) return false
        if (magnifierCenter !== other.magnifierCenter) return false
        // This is a plain Float comparison, so a change in zoom alone is enough to trigger
        // `update`.
        if (zoom != other.zoom) return false
        if (useTextDefault != other.useTextDefault) return false
        if (size != other.size) return false
        if (cornerRadius != other.cornerRadius) return false
        if (elevation != other.elevation) return false
        if (clippingEnabled != other.clippingEnabled) return false
        if (onSizeChanged !== other.onSizeChanged) return false
        if (platformMagnifierFactory != other.platformMagnifierFactory) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as `equals`, folded with a multiplier of 31. Both methods must be
        // kept in step when a field is added.
        var result = sourceCenter.hashCode()
        // A null callback adds 0, so an element with no magnifier-center callback still hashes to
        // a stable value.
        result = 31 * result + (magnifierCenter?.hashCode() ?: 0)
        result = 31 * result + zoom.hashCode()
        result = 31 * result + useTextDefault.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + (onSizeChanged?.hashCode() ?: 0)
        result = 31 * result + platformMagnifierFactory.hashCode()
        return result
    }
}
