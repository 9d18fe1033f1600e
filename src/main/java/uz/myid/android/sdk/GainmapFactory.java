/*
 * Builds a new android.graphics.Gainmap whose contents come from the given Bitmap.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.graphics.Gainmap;

public abstract class GainmapFactory {
    public static Gainmap createGainmap(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }
}
