/*
 * Abstract width and height pair. It has a factory that builds a SizeSpecImpl and a shared empty
 * value created once from a default SizeSpecBuilder.
 */
package uz.myid.android.sdk;

public abstract class SizeSpec {
    public static final SizeSpec empty = new SizeSpecBuilder().build();

    public abstract int getHeight();

    public abstract int getWidth();

    public static SizeSpec of(int width, int height) {
        return new SizeSpecImpl(width, height);
    }

    public static SizeSpec getEmpty() {
        return empty;
    }
}
