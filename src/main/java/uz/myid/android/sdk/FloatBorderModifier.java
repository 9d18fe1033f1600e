/*
 * A layout modifier node that writes a weight and a fill flag into row/column parent data.
 * transform reuses the incoming RowColumnParentData when there is one and updates it in place.
 * Otherwise it builds a new instance with the constructor's default arguments. The setters change
 * the values the next transform call will write.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

public final class FloatBorderModifier extends Modifier3.Node implements ValueTransformer {
    public float width;
    public boolean filled;

    public FloatBorderModifier(float intrinsicFixedDimension, boolean intrinsicFixedDimension2) {
        this.width = intrinsicFixedDimension;
        this.filled = intrinsicFixedDimension2;
    }

    /**
     * Only the weight and fill fields are set here. Any other fields of an existing
     * RowColumnParentData are kept, so modifiers chained on the same data can combine.
     */
    public RowColumnParentData transform(Density density, Object parentData) {
        RowColumnParentData existing = null;
        if (parentData instanceof RowColumnParentData) {
            existing = (RowColumnParentData) parentData;
        }

        RowColumnParentData rowColumnParentData = existing == null ? new RowColumnParentData(0.0F, false, null, null, 15, null) : existing;

        // The width field is what becomes the weight.
        rowColumnParentData.setWeight(this.width);
        rowColumnParentData.setFill(this.filled);
        return rowColumnParentData;
    }

    public final void setFilled(boolean intrinsicFixedDimension) {
        this.filled = intrinsicFixedDimension;
    }

    public final void setWidth(float intrinsicFixedDimension) {
        this.width = intrinsicFixedDimension;
    }



}
