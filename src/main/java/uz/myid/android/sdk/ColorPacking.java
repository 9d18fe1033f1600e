/*
 * Packs three 8-bit colour channels into one int, with red in the lowest byte, green in the next
 * and blue in the third, and unpacks them again. The get and pack wrappers only delegate.
 */
package uz.myid.android.sdk;

public abstract class ColorPacking {
    public static final int packRgb(int red, int green, int blue) {
        return pack(red, green, blue);
    }

    public static final int getRed(int color) {
        return unpackRed(color);
    }

    public static final int getGreen(int color) {
        return unpackGreen(color);
    }

    public static final int getBlue(int color) {
        return unpackBlue(color);
    }

    public static final int pack(int red, int green, int blue) {
        // There is no masking: pack(0x12, 0x34, 0x56) gives 0x563412, and a channel above 255
        // spills into the next one.
        return red | green << 8 | blue << 16;
    }

    public static final int unpackRed(int color) {
        return color & 0xff;
    }

    public static final int unpackGreen(int color) {
        return color >> 8 & 0xff;
    }

    public static final int unpackBlue(int color) {
        return color >> 16 & 0xff;
    }
}
