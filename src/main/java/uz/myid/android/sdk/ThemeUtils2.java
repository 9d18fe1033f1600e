package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

/**
 * Theme-attribute color helpers built around two shared buffers: SCRATCH_STATE, a one-slot
 * attribute array overwritten on each lookup, and a per-thread cached TypedValue.
 * getDisabledThemeAttrColor combines getThemeAttrColorStateList, getTypedValue and
 * getAlphaScaledThemeAttrColor to produce a disabled color.
 */
public abstract class ThemeUtils2 {
    public static final int[] EMPTY_STATE;
    public static final int[] SCRATCH_STATE;
    public static final int[] STATE_ACTIVATED;
    public static final int[] STATE_CHECKED;
    public static final int[] STATE_DISABLED;
    public static final int[] STATE_FOCUSED;
    public static final int[] STATE_PRESSED;
    public static final int[] STATE_SELECTED;
    public static final int[] STATE_UNPRESSED_UNFOCUSED;

    public static final ThreadLocal typedValueCache;

    public static void checkAppCompatTheme(View view, Context context) {
        // Only logs an error when the marker attribute is missing; the view keeps working and
        // nothing is thrown. recycle in finally frees the array even if the check throws.
        TypedArray attributes = context.obtainStyledAttributes(ResourceIds.appCompatThemeAttrs);
        try {
            if (!attributes.hasValue(ResourceIds.appCompatThemeMarkerIndex)) {
                Log.e("ThemeUtils", "View " + String.valueOf(view.getClass()) + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            attributes.recycle();
        }
    }

    /**
     * A stateful color list supplies its disabled-state color, falling back to its default color.
     * Otherwise the theme's disabledAlpha scales the attribute color's alpha.
     */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList stateList = getThemeAttrColorStateList(context, attr);
        if (stateList != null && stateList.isStateful()) {
            return stateList.getColorForState(STATE_DISABLED, stateList.getDefaultColor());
        }
        TypedValue typedValue = getTypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        return getAlphaScaledThemeAttrColor(context, attr, typedValue.getFloat());
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        // The shared array is rewritten with the requested attribute on each call, so its contents
        // are valid only until the next lookup.
        int[] attrs = SCRATCH_STATE;
        attrs[0] = attr;
        StyledAttributes styledAttributes = StyledAttributes.obtain(context, null, attrs);
        try {
            return styledAttributes.getColorStateList(0);
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * Creates one TypedValue per thread on first use and returns that same object afterwards, so
     * its contents are overwritten by the next resolution on the thread.
     */
    public static TypedValue getTypedValue() {
        ThreadLocal threadLocal = typedValueCache;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue != null) {
            return typedValue;
        }
        TypedValue newTypedValue = new TypedValue();
        threadLocal.set(newTypedValue);
        return newTypedValue;
    }

    public static int getAlphaScaledThemeAttrColor(Context context, int attr, float alpha) {
        int color = getThemeAttrColor(context, attr);
        // Example: a color with alpha 255 and disabledAlpha 0.5 gives round(127.5) = 128 as the
        // new alpha.
        return ColorMath.withAlpha(color, Math.round(Color.alpha(color) * alpha));
    }

    public static int getThemeAttrColor(Context context, int attr) {
        int[] attrs = SCRATCH_STATE;
        attrs[0] = attr;
        StyledAttributes styledAttributes = StyledAttributes.obtain(context, null, attrs);
        try {
            // Returns 0 when the attribute does not resolve to a color.
            return styledAttributes.getColor(0, 0);
        } finally {
            styledAttributes.recycle();
        }
    }

    static {
        typedValueCache = new ThreadLocal();
        STATE_DISABLED = new int[]{-16842910};
        STATE_FOCUSED = new int[]{android.R.attr.state_focused};
        STATE_ACTIVATED = new int[]{android.R.attr.state_activated};
        STATE_PRESSED = new int[]{android.R.attr.state_pressed};
        STATE_CHECKED = new int[]{android.R.attr.state_checked};
        STATE_SELECTED = new int[]{android.R.attr.state_selected};
        // In Android state sets a negative entry means the state must be absent, so this set
        // matches only when neither pressed nor focused.
        STATE_UNPRESSED_UNFOCUSED = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
        EMPTY_STATE = new int[0];
        SCRATCH_STATE = new int[1];
    }
}
