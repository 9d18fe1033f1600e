/*
 * RectMeasure that adds a fixed offset to the measure of a wrapped RectMeasure and clamps the sum
 * at zero. Construction collapses any chain of OffsetShapes into one holding the summed offset, so
 * offset 2 around offset 3 around X equals offset 5 around X.
 */
package uz.myid.android.sdk;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements RectMeasure {
    public final RectMeasure delegate;
    public final float offset;

    public OffsetShape(float f, RectMeasure inner) {
        // Nested offsets are flattened into a single one
        while (inner instanceof OffsetShape) {
            f += ((OffsetShape) inner).offset;
            inner = ((OffsetShape) inner).delegate;
        }
        this.delegate = inner;
        this.offset = f;
    }

    @Override // uz.myid.android.sdk.RectMeasure
    public float measure(RectF rectF) {
        // Example: the delegate measures 10 and the offset is -15, so the sum of -5 is clamped to
        // 0.
        return Math.max(0.0f, this.delegate.measure(rectF) + this.offset);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetShape)) {
            return false;
        }
        OffsetShape offsetShape = (OffsetShape) obj;
        if (!this.delegate.equals(offsetShape.delegate) || this.offset != offsetShape.offset) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.delegate, Float.valueOf(this.offset)});
    }
}
