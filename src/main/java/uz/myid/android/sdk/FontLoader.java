/*
 * Static helpers that fetch fonts, colours and drawables by resource id through ResourcesCompat.
 * Every method passes its arguments straight to ResourcesCompat and returns what it returns.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * Resource lookups through ResourcesCompat: fonts, colours and drawables by id.
 */
public final class FontLoader {
    /**
     * Private, so this holder of static helpers can't be instantiated from outside.
     */
    private FontLoader() {
    }

    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    /**
     * This is the same call as getFont, and loadFont is too, so changing one of the three without
     * the others makes them disagree.
     */
    public static Typeface load(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    public static Typeface loadFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    public static int getColor(Resources resources, int colorRes, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, colorRes, theme);
    }

    public static int loadColor(Resources resources, int colorRes, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, colorRes, theme);
    }

    public static Drawable getDrawable(Resources resources, int drawableRes, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, drawableRes, theme);
    }
}
