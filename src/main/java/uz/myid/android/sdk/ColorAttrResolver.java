/*
 * Static shortcuts that turn colour and drawable resource ids into values through ContextCompat;
 * the private constructor keeps the class from being instantiated.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colour and drawable lookups through ContextCompat for views.
 */
public final class ColorAttrResolver {
    private ColorAttrResolver() {
    }

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Reads the colour through the view's own context, so that view's theme applies.
     */
    public static void setTextColorRes(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }
}
