/*
 * Turns a Drawable into a Bitmap of a requested size and config. A BitmapDrawable's own bitmap is
 * reused as is, or scaled, when its config fits; any other drawable is rendered onto a new bitmap.
 * A mask-based helper fills omitted arguments with defaults.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class BitmapUtils2 {
    public static final Bitmap drawableToBitmap(Drawable drawable, int width, int height, Bitmap.Config config) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                unnamed.ArgumentFailer.fail("bitmap is null");
                return null;
            } else if (config == null || bitmapDrawable.getBitmap().getConfig() == config) {
                return (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) ? bitmapDrawable.getBitmap() : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
            }
        }
        // The bounds are saved so the drawable can be drawn at the target size and then restored,
        // leaving its original layout unchanged.
        Rect oldBounds = drawable.getBounds();
        int left = oldBounds.left;
        int top = oldBounds.top;
        int right = oldBounds.right;
        int bottom = oldBounds.bottom;
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(left, top, right, bottom);
        return bitmap;
    }

    /**
     * Each mask bit replaces an argument: bit 1 sets width to the intrinsic width, bit 2 sets
     * height to the intrinsic height, and bit 4 clears config. For example, mask 3 on a 24x24
     * drawable yields a 24x24 bitmap.
     */
    public static Bitmap drawableToBitmapDefaults(Drawable drawable, int width, int height, Bitmap.Config config, int mask, Object marker) {
        if ((mask & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((mask & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }
        if ((mask & 4) != 0) {
            config = null;
        }
        return drawableToBitmap(drawable, width, height, config);
    }
}
