/*
 * Creates a Bitmap from an integer config code and a ColorSpace2 by converting both to Android
 * types, with no DisplayMetrics passed.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;

public final class BitmapCreator {
    public static final BitmapCreator INSTANCE = new BitmapCreator();

    public static final Bitmap createBitmap(int width, int height, int config, boolean hasAlpha, ColorSpace2 colorSpace2) {
        return Bitmap.createBitmap(null, width, height, BitmapConfigConverter.toBitmapConfig(config), hasAlpha, ColorSpaceConverter.toAndroidColorSpace(colorSpace2));
    }
}
