package uz.myid.android.sdk;

public abstract class ColorPacking {
    public static final int packRgb(int i, int i2, int i3) {
        return pack(i, i2, i3);
    }

    public static final int getRed(int i) {
        return unpackRed(i);
    }

    public static final int getGreen(int i) {
        return unpackGreen(i);
    }

    public static final int getBlue(int i) {
        return unpackBlue(i);
    }

    /**
     * Red goes in bits 0–7, green in 8–15 and blue in 16–23; pack(1, 2, 3) is 0x030201. Inputs are
     * not masked, so a value above 255 spills into the next channel.
     */
    public static final int pack(int i, int i2, int i3) {
        return i | i2 << 8 | i3 << 16;
    }

    public static final int unpackRed(int i) {
        return i & 0xff;
    }

    public static final int unpackGreen(int i) {
        return i >> 8 & 0xff;
    }

    public static final int unpackBlue(int i) {
        return i >> 16 & 0xff;
    }
}
