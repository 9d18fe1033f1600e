/*
 * Holds one android.media.Image; getPlanes reads the planes from it on each call rather than
 * storing them.
 */
package uz.myid.android.sdk;

import android.media.Image;

public final class ImageWrapper {
    public final Image image;

    public ImageWrapper(Image image) {
        this.image = image;
    }

    public final Image getImage() {
        return this.image;
    }

    public final Image.Plane[] getPlanes() {
        return this.image.getPlanes();
    }
}
