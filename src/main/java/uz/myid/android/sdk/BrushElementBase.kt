/*
 * Supplies row/column parent data for a child: BrushElement's transform sets the cross-axis
 * alignment from the held alignment line.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

sealed class BrushElementBase : Modifier.Node(), ValueTransformer {

    class BrushElement(
        var brush: AlignmentLine,
    ) : BrushElementBase() {
        override fun transform(
            density: Density,
            parentData: Any?,
        ): Any {
            // Reuses incoming RowColumnParentData so its other settings survive, or starts a fresh
            // one.
            val rowColumnParentData = (parentData as? RowColumnParentData) ?: RowColumnParentData()
            rowColumnParentData.crossAxisAlignment =
                CrossAxisAlignment.relative(AlignmentLineProvider.Value(brush))
            return rowColumnParentData
        }
    }

    companion object {
        @JvmField
        val kind = Modifier.Node.kind
    }
}
