/*
 * Holds four fixed integer insets and returns them as constraints. Density and layout direction
 * are ignored, so left stays left even in right-to-left layouts.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

public final class Insets2 implements Constraints2 {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public int getRight(Density density, LayoutDirection layoutDirection) {
        return this.right;
    }

    @Override
    public int getLeft(Density density, LayoutDirection layoutDirection) {
        return this.left;
    }

    @Override
    public int getTop(Density density) {
        return this.top;
    }

    @Override
    public int getBottom(Density density) {
        return this.bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Insets2)) {
            return false;
        }
        Insets2 insets2 = (Insets2) other;
        // All four sides must match, and the check is limited to other Insets2 instances.
        return this.left == insets2.left && this.top == insets2.top && this.right == insets2.right && this.bottom == insets2.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the sides in left, top, right, bottom order with factor 31. For example, (1, 2, 3,
        // 4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public String toString() {
        return "Insets(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
