/*
 * A layout modifier node that measures its child through itemSource.findById and reports the
 * child's own size. It then places the child at an offset of width and height converted to pixels.
 * isMinSize chooses between placeRelative and place. setSize is the path for changes: it calls
 * SessionHelper.hideComponent only when a value differs, and then stores the new values.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.Dp

internal class FixedSizeNode(
    var width: Float,
    var height: Float,
    var isMinSize: Boolean,
) : Modifier3.Node(), LayoutModifier {
    /**
     * Automatic invalidation is off, so changes to the size fields reach the node only through
     * setSize.
     */
    override val shouldAutoInvalidate: Boolean = false

    override fun measure(
        layoutProvider: LayoutProvider,
        itemSource: ItemSource,
        constraints: Long
    ): GridLayoutInfo {
        val placeable = itemSource.findById(constraints)
        // The reported size comes from the placeable, and width and height act only as the
        // placement offset.
        return layoutProvider.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = { placeFixedSize(placeable, this) }
        )
    }
    companion object {
        private fun FixedSizeNode.placeFixedSize(placeable: Placeable<*>, scope: PlaceableScope) {
            if (isMinSize) {
                scope.placeRelative(placeable, scope.roundToPx(width), scope.roundToPx(height))
            } else {
                scope.place(placeable, scope.roundToPx(width), scope.roundToPx(height))
            }
        }
    }
    fun setSize(width: Float, height: Float, isMinSize: Boolean) {
        // Width and height are compared with Dp.isEqual rather than ==, and a change in any one of
        // the three values triggers the call.
        if (
            !Dp.isEqual(this.width, width) ||
            !Dp.isEqual(this.height, height) ||
            this.isMinSize != isMinSize
        ) {
            SessionHelper.hideComponent(this)
        }
        // The fields are assigned even when nothing changed, which is harmless because the values
        // are equal.
        this.width = width
        this.height = height
        this.isMinSize = isMinSize
    }
}
