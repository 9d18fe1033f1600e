/*
 * Entry points for corner sizes: a shared ZERO that resolves to 0 for any size and density, a
 * percentage size and a fixed size.
 */
package uz.myid.android.sdk;

public abstract class CornerSize3 {

    public static final CornerSizeSpec ZERO = new CornerSizeSpec() {

        @Override
        public String toString() {
            return "ZeroCornerSize";
        }
        @Override
        public float resolve(long size, ScreenDensity density) {
            return 0f;
        }
    };

    public static final CornerSizeSpec percentSize(int percent) {
        return new PercentageCornerSize(percent);
    }
    public static final CornerSizeSpec absoluteSize(float size) {
        return new FixedCornerSize(size, null);
    }
}
