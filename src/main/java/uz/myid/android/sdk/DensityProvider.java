/*
 * Returns a context's display density factor, read from its resources' DisplayMetrics, through one
 * shared instance.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class DensityProvider implements ScaleProvider {
    public static final DensityProvider INSTANCE = new DensityProvider();

    @Override
    public float readScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
