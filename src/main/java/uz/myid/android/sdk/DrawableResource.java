/*
 * Wraps a Drawable as a sized holder whose size is four times its intrinsic pixel count.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;

public final class DrawableResource extends ResourceHolder {
    public DrawableResource(Drawable drawable) {
        super(drawable);
    }

    public static SizedHolder wrapOrNull(Drawable drawable) {
        if (drawable != null) {
            return new DrawableResource(drawable);
        }
        return null;
    }

    @Override
    public int getSize() {
        // A 10x20 drawable gives 800. If exactly one dimension reports -1, the product is negative
        // and is raised to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class getResourceClass() {
        return drawable.getClass();
    }
}
