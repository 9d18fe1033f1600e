/*
 * Holds a fixed density and font scale as a Compose Density value with value-based equality.
 * equals compares both floats with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
 * hashCode combines the same two fields, so equal instances hash alike.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

public final class DensityImpl implements Density {

    public final float fontScale;
    public final float density;


    /**
     * The arguments are density then fontScale, the reverse of the field order.
     */
    public DensityImpl(float density, float fontScale) {
        this.fontScale = fontScale;
        this.density = density;
    }


    @Override
    public float getFontScale() {
        return fontScale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DensityImpl)) {
            return false;
        }
        DensityImpl that = (DensityImpl) other;
        if (Float.compare(density, that.density) != 0) {
            return false;
        }
        return Float.compare(fontScale, that.fontScale) == 0;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(density) * 31 + Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "DensityImpl(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
