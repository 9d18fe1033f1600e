/*
 * Interface for storing and fetching bitmaps by width, height and config, plus clearing and
 * level-based trimming.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;

public interface BitmapPool {
    void clearAll();

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getOrCreate(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);
}
