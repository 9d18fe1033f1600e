package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/**
 * Colour lookups through ContextCompat, and colour resource ids read from the generated R.
 */
public abstract class ColorResources {
    public static int colorPrimaryDark = R.color.colorPrimaryDark;
    public static int screenBackground = R.color.screenBackground;

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }
}
