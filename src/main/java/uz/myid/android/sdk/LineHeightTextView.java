/*
 * Text view that applies a line height from a text appearance style, both at inflation and on
 * setTextAppearance, when the theme flag allows it. At inflation it does so only when the view's
 * own attributes set no line height.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle as the default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super, so the view is built with the wrapped theme.
        super(ThemeWrapper.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyStyle(attrs, defStyleAttr, 0);
    }

    // Line height from a text appearance is only applied when the theme enables it.
    public static boolean isEnabled(Context context) {
        return ThemeAttributes2.getBoolean(context, FeatureFlags.lineHeightEnabled, true);
    }

    public static int resolveStyleResourceId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(attrs, SdkResourceIds2.lineHeightStyleable, defStyleAttr, defStyleRes);
        // -1 when the attribute is absent.
        int styleResId = a.getResourceId(SdkResourceIds2.lineHeightResId, -1);
        a.recycle();
        return styleResId;
    }

    public static boolean hasLineHeight(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = theme.obtainStyledAttributes(attrs, SdkResourceIds2.lineHeightStyleable, defStyleAttr, defStyleRes);
        int lineHeight = getFirstDimension(context, array, SdkResourceIds2.lineHeightAttr, SdkResourceIds2.lineHeightAttrFallback);
        array.recycle();
        return lineHeight != -1;
    }

    /**
     * Tries each attribute in order and stops at the first non-negative size, so the second
     * attribute acts as a fallback; -1 means none was set.
     */
    public static int getFirstDimension(Context context, TypedArray array, int... attrs) {
        int lineHeight = -1;
        for (int i = 0; i < attrs.length && lineHeight < 0; i++) {
            lineHeight = ThemeAttributes.getDimensionPixelSize(context, array, attrs[i], -1);
        }
        return lineHeight;
    }

    public final void applyStyle(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (isEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            // A line height set on the view itself wins over the one in its text appearance.
            if (!hasLineHeight(context, theme, attrs, defStyleAttr, defStyleRes)) {
                int styleResId = resolveStyleResourceId(theme, attrs, defStyleAttr, defStyleRes);
                if (styleResId != -1) {
                    applyLineHeight(theme, styleResId);
                }
            }
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (isEnabled(context)) {
            // Applied after super without checking the view's attributes, so it replaces any
            // earlier line height whenever the style defines one.
            applyLineHeight(context.getTheme(), resId);
        }
    }

    public final void applyLineHeight(Resources.Theme theme, int styleResId) {
        TypedArray a = theme.obtainStyledAttributes(styleResId, SdkResourceIds2.TextAppearanceStyleable);
        int lineHeightPx = getFirstDimension(getContext(), a, SdkResourceIds2.lineHeightDimen, SdkResourceIds2.lineHeightDimenFallback);
        a.recycle();
        // Leaves the current line height alone when the style defines neither attribute.
        if (lineHeightPx >= 0) {
            setLineHeight(lineHeightPx);
        }
    }
}
