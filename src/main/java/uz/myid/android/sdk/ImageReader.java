/*
 * Interface for an image source that hands out images through acquireImage and acquireNextImage.
 * It exposes its Surface, size, format and image limit, and notifies a listener on a given
 * executor when an image is available.
 */
package uz.myid.android.sdk;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface ImageReader {

    public void close();

    public void flush();

    public int getMaxImages();

    public void setListener(OnImageAvailableListener listener, Executor executor);

    public androidx.camera.core.d_2 acquireImage();

    public androidx.camera.core.d_2 acquireNextImage();

    public int getHeight();

    public Surface getSurface();

    public int getImageFormat();

    public int getWidth();


    interface OnImageAvailableListener {
        public void onImageAvailable(ImageReader reader);
    }
}
