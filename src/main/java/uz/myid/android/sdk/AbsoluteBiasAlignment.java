/*
 * Places content inside a larger area by scaling half the free space per axis by (1 + bias), so
 * bias -1 gives 0, bias 0 centres and bias 1 gives all the free space. The nested Horizontal does
 * this on one axis, while the outer class works on two 32-bit values packed into one long.
 */
package uz.myid.android.sdk;

public final class AbsoluteBiasAlignment implements Alignment2 {
    public final float horizontalBias;
    public final float verticalBias;

    public static final class Horizontal implements Alignment2.HorizontalAlignment {
        public final float bias;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Horizontal)) {
                return false;
            }
            Horizontal horizontal = (Horizontal) other;
            return Float.compare(this.bias, horizontal.bias) == 0;
        }

        public int hashCode() {
            return Float.hashCode(this.bias);
        }

        public String toString() {
            return "Horizontal(bias=" + this.bias + ")";
        }

        public Horizontal(float bias) {
            this.bias = bias;
        }

        @Override // uz.myid.android.sdk.Alignment2.HorizontalAlignment
        public int align(int size, int space, LayoutDirection layoutDirection) {
            // For size 100 in space 300 with bias 0.5: (200 / 2) * 1.5 = 150. The layout direction
            // does not enter the formula.
            return Math.round(((space - size) / 2.0f) * (1 + this.bias));
        }
    }

    public AbsoluteBiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override // uz.myid.android.sdk.Alignment2
    public long align(long size, long space, LayoutDirection layoutDirection) {
        // Free space per axis: width in the high 32 bits, height in the low 32 bits
        long packSizes = PackedIntSize.pack((long) ((int) (space >> 32) - (int) (size >> 32)) << 32
                | (int) (space & 0xffffffffL) - (int) (size & 0xffffffffL) & 0xffffffffL);
        // Content larger than the space gives negative free space and a negative offset: free
        // width -100 with bias 0 yields -50.
        float x = ((int) (packSizes >> 32) / 2.0f) * (1 + this.horizontalBias);
        float y = ((int) (packSizes & 0xffffffffL) / 2.0f) * (1 + this.verticalBias);
        int roundedX = Math.round(x);
        // Masking the rounded y to 32 bits keeps a negative y from overwriting the high bits that
        // hold x.
        return PackedIntOffset.pack((Math.round(y) & 4294967295L) | ((long) roundedX << 32));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbsoluteBiasAlignment)) {
            return false;
        }
        AbsoluteBiasAlignment absoluteBiasAlignment = (AbsoluteBiasAlignment) other;
        // Float.compare counts NaN as equal to itself and 0.0 as unlike -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.horizontalBias, absoluteBiasAlignment.horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, absoluteBiasAlignment.verticalBias) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    public String toString() {
        return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ")";
    }
}
