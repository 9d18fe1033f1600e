/*
 * Corner size given as a percent, kept between 0 and 100, that resolves to that share of
 * Size2.minDimension of the packed shape size. Equality and hashing use the percent alone.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

public final class CornerSize2 implements CornerSize {
    public final float percent;

    public CornerSize2(float f) {
        this.percent = f;
        if (!(f < 0.0f) && !(f > 100.0f)) {
            return;
        }
        Assertions.require("The percent should be in the range of [0, 100]");
    }

    @Override
    public float resolve(long shapeSize, Density density) {
        // For example, a minDimension of 80 and a percent of 25 give 80 * 0.25 = 20.
        return Size2.minDimension(shapeSize) * (this.percent / 100.0f);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CornerSize2) && Float.compare(this.percent, ((CornerSize2) other).percent) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
