package uz.myid.android.sdk;

/**
 * Shared float constant; getHalf returns the same value as HALF.
 */
public abstract class HalfConstants {

    /**
     * 0.5f, stored as its raw IEEE-754 bits.
     */
    public static final float HALF = Float.intBitsToFloat(0x3f000000);

    public static final float getHalf() {
        return HALF;
    }
}
