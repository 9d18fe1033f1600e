/*
 * Base for Glide bitmap transformations. apply checks the target size and replaces size-original
 * markers with the bitmap's own width and height. It then runs the subclass's transform with the
 * shared bitmap pool and wraps any new bitmap for return.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

public abstract class BitmapTransformation implements ResourceTransformation {
    @Override
    public final SizedHolder apply(Context context, SizedHolder sizedHolder, int width, int height) {
        if (ExecutorTasks.isValidDimensions(width, height)) {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap bitmap = (Bitmap) sizedHolder.get();
            // Integer.MIN_VALUE means "keep the original size"
            if (width == Integer.MIN_VALUE) {
                width = bitmap.getWidth();
            }
            if (height == Integer.MIN_VALUE) {
                height = bitmap.getHeight();
            }
            Bitmap transformed = transform(bitmapPool, bitmap, width, height);
            // Getting the same bitmap back means nothing changed, so the incoming holder is
            // returned as is rather than wrapped again.
            if (bitmap.equals(transformed)) {
                return sizedHolder;
            }
            return BitmapHolder.obtain(transformed, bitmapPool);
        }
        ArgumentErrors.throwIllegalArgument("Cannot apply transformation on width: ", width, " or height: ", height,
                " less than or equal to zero and not Target.SIZE_ORIGINAL");
        // Reached only if the helper above returns instead of throwing.
        return null;
    }

    public abstract Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int width, int height);
}
