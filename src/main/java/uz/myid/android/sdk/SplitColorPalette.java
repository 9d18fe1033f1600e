/*
 * Immutable group of three int colors (other payment, main text and secondary text), with value
 * equality, hashing and a readable toString.
 */
package uz.myid.android.sdk;

public final class SplitColorPalette {
    public final int mainTextColor;
    public final int otherPaymentColor;
    public final int secondaryTextColor;

    /**
     * Parameter order is other payment, main text, then secondary text, which differs from the
     * field declaration order. Because all three are int, swapped arguments still compile.
     */
    public SplitColorPalette(int otherPaymentColor, int mainTextColor, int secondaryTextColor) {
        this.otherPaymentColor = otherPaymentColor;
        this.mainTextColor = mainTextColor;
        this.secondaryTextColor = secondaryTextColor;
    }

    public final int getMainTextColor() {
        return this.mainTextColor;
    }

    public final int getOtherPaymentColor() {
        return this.otherPaymentColor;
    }

    public final int getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SplitColorPalette)) {
            return false;
        }
        SplitColorPalette splitColorPalette = (SplitColorPalette) other;
        // Two palettes are equal only when all three colors match.
        if (this.otherPaymentColor == splitColorPalette.otherPaymentColor && this.mainTextColor == splitColorPalette.mainTextColor && this.secondaryTextColor == splitColorPalette.secondaryTextColor) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the colors with the multiplier 31 in constructor order. For example, colors 1,
        // 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (((Integer.hashCode(this.otherPaymentColor) * 31) + Integer.hashCode(this.mainTextColor)) * 31) + Integer.hashCode(this.secondaryTextColor);
    }

    @Override
    public String toString() {
        return "SplitColorPalette(otherPaymentColor=" + this.otherPaymentColor + ", mainTextColor=" + this.mainTextColor + ", secondaryTextColor=" + this.secondaryTextColor + ")";
    }
}
