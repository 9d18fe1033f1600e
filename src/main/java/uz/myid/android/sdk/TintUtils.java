/*
 * Static wrappers that apply a colour tint to a drawable or to a view's background through the
 * androidx compatibility helpers.
 */
package uz.myid.android.sdk;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

/**
 * Tints through DrawableCompat and ViewCompat.
 */
public final class TintUtils {
    private TintUtils() {
    }

    public static void setTint(Drawable drawable, int color) {
        // color is a colour value, not a resource id.
        DrawableCompat.setTint(drawable, color);
    }

    /** The view's background tint. */
    public static void applyTint(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }
}
