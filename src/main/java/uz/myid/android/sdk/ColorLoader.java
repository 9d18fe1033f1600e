package uz.myid.android.sdk;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookups through ContextCompat.
 */
public final class ColorLoader {
    private ColorLoader() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
