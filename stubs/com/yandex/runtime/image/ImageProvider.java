// Stand-in for MapKit's ImageProvider (the library is not served here): holds the bitmap of an icon.
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public abstract class ImageProvider {
    public abstract String getId();

    public abstract Bitmap getImage();

    public static ImageProvider fromBitmap(final Bitmap bitmap) {
        return new ImageProvider() {
            @Override
            public String getId() {
                return "bitmap:" + System.identityHashCode(bitmap);
            }

            @Override
            public Bitmap getImage() {
                return bitmap;
            }
        };
    }
}
