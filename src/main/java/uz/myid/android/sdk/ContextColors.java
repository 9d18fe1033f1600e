/*
 * Static helpers that all resolve through the given Context or Fragment. Several colour methods
 * are alternate names over the same ContextCompat lookup. The theme colour methods share one
 * attribute resolver, and the two bar heights share one system-dimension lookup.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

/**
 * Context helpers: colours and drawables through ContextCompat, theme colours, dp to px, the
 * system bar heights and short toasts.
 */
public final class ContextColors {
    /**
     * Has only static members; the private constructor stops instances.
     */
    private ContextColors() {
    }

    /**
     * getColor, getColorCompat, resolveColor and resolveResColor return the same value for the
     * same arguments. Changing one does not change the others.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColor(Resources resources, int colorRes, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, colorRes, theme);
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolveResColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * requireContext throws when the fragment is not attached, so call this only while it is
     * attached.
     */
    public static int colorFor(Fragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** The colour the theme gives the attribute; 0 when the theme does not set it. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // The true argument makes resolveAttribute follow references. A false result means the
        // theme has no value, and the returned 0 is also transparent black.
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return 0;
        }
        boolean isColor = typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
        // A non-colour value with a resource id, such as a colour state list, is looked up by that
        // id. Any other value falls through, and data is returned as it is.
        if (!isColor && typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }

    public static int getThemeColor(Fragment fragment, int attr) {
        return getThemeColor(fragment.requireContext(), attr);
    }

    public static int resolveThemeColor(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    /** The colour between from (ratio 0) and to (ratio 1). */
    public static int blendColors(Context context, int from, int to, float ratio) {
        // The context is not used. A ratio of 0.25 gives the colour a quarter of the way from from
        // to to.
        return ColorUtils.blendARGB(from, to, ratio);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest px; for example, 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        // 1.5 dp at density 2.75 is 4.125, which rounds to 4 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The status bar height in px (0 where the system does not say). */
    public static int statusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    /** The navigation bar height in px (0 where the system does not say). */
    public static int navigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 for a name the system lacks, and the check turns that into a
        // height of 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives the same short toast as showToast.
     */
    public static void showMessage(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A short toast shown at the top of the screen. */
    public static void toastTopGravity(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
