/*
 * Wraps one Bitmap as an ImageProvider and exposes it through the bitmap field and getBitmap.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;

public final class BitmapImageProvider implements ImageProvider {

    public final Bitmap bitmap;

    public BitmapImageProvider(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public String toString() {
        // Reports only the pixel size, for example Bitmap(640px x 480px).
        return "BitmapImageProvider(bitmap=" + ("Bitmap(" + this.bitmap.getWidth() + "px x " + this.bitmap.getHeight() + "px)") + ")";
    }

}
