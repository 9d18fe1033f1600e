/*
 * Static helpers for reading styled attributes and the font scale. Resource lookups first resolve
 * a resource id through ResourceCompat, which loads themed drawables and color lists. They fall
 * back to the array's own value when the id is 0 or the lookup returns null. Dimension reads also
 * resolve theme attribute references through the context's theme.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public abstract class ThemeAttributes {
    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    public static boolean isExtraLargeFont(Context context) {
        // Thresholds are inclusive: a scale of exactly 2.0 counts as extra large and 1.3 as large,
        // and anything extra large is also large.
        return getFontScale(context) >= 2.0f;
    }

    public static boolean isLargeFont(Context context) {
        return getFontScale(context) >= 1.3f;
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            // A resource id of 0 means the attribute holds an inline value, not a reference.
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = ResourceCompat.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            } else {
                // Inline values, such as a plain color, are read directly from the array.
                return typedArray.getDrawable(i);
            }
        }
        // Also reached when the attribute is absent or ResourceCompat returned null; an undefined
        // attribute gives null from the array.
        return typedArray.getDrawable(i);
    }

    public static StyleWrapper getStyleWrapper(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                // A new wrapper is built on each call; null comes back when the attribute is unset
                // or not a resource reference.
                return new StyleWrapper(context, resourceId);
            }
        }
        return null;
    }

    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme attribute reference; it is resolved against
        // the current theme, falling back to i2 when the theme does not define it.
        if (typedArray.getValue(i, typedValue) && typedValue.type == 2) {
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = themeArray.getDimensionPixelSize(0, i2);
            // The temporary styled array must be recycled once it has been read.
            themeArray.recycle();
            return dimensionPixelSize;
        }
        // Plain dimensions and references are converted to pixels by the array itself, using i2
        // when the attribute is unset.
        return typedArray.getDimensionPixelSize(i, i2);
    }

    public static int getIntOrDefault(TypedArray typedArray, int i, int i2) {
        return !typedArray.hasValue(i) ? i2 : i;
    }

    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        int resourceId;
        // The id is read only when hasValue is true; an id of 0 means an inline color, which the
        // array reads directly.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = ResourceCompat.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
            // Falls back to the array when ResourceCompat returned null for a non-zero id.
            return typedArray.getColorStateList(i);
        }
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList getColorStateListFromAttrs(Context context, StyledAttributes attributes, int i) {
        int resourceId;
        // Same lookup as getColorStateList, applied to the StyledAttributes wrapper instead of a
        // TypedArray.
        if (attributes.hasValue(i) && (resourceId = attributes.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = ResourceCompat.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
            return attributes.getColorStateList(i);
        }
        return attributes.getColorStateList(i);
    }
}
