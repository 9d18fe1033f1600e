package uz.myid.android.sdk;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/**
 * Colour lookups through ResourcesCompat.
 */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Resources resources, int colorRes, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, colorRes, theme);
    }
}
