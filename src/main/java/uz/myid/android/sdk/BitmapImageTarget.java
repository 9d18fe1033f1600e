/*
 * Image target that shows a ready resource, cast to Bitmap, in the wrapped ImageView. A resource
 * that is not a Bitmap throws ClassCastException.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ViewHolderTarget {
    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Object resource) {
        setBitmap((Bitmap) resource);
    }

    public void setBitmap(Bitmap resource) {
        ((ImageView) view).setImageBitmap(resource);
    }
}
