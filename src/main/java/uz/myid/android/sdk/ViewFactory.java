/*
 * Static helpers that build Android views and drawables in code: rounded solid-color backgrounds,
 * a preset TextView, a state list animator, a color lookup and dp-to-pixel conversion. Sizes given
 * in dp are multiplied by the display density and truncated to whole pixels.
 */
package uz.myid.android.sdk;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public abstract class ViewFactory {
    public static final GradientDrawable createCornerBackground(Context context, int radiusDp, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A rectangle, so the radius rounds all four corners.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The dp radius is multiplied by the density and truncated toward zero; at density 2.75, a
        // 5 dp radius gives 13.75, which is set as 13 px.
        gradientDrawable.setCornerRadius((int) (((float) radiusDp) * context.getResources().getDisplayMetrics().density));
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /** White card with corners of radius dp. */
    public static final GradientDrawable createCardBackground(Context context, int radius) {
        return createCornerBackground(context, radius, -1);
    }

    public static final TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTypeface(FontLoader.getFont(textView.getContext(), R.font.myid_regular));
        // Drops the font's extra top and bottom padding, so the view's height follows the text's
        // line height.
        textView.setIncludeFontPadding(false);
        textView.setAllCaps(false);
        // -16777216 is 0xFF000000, opaque black in ARGB.
        textView.setTextColor(-16777216);
        // The single-argument setTextSize uses sp units, so 16 scales with the user's font size
        // setting.
        textView.setTextSize(16.0f);
        return textView;
    }

    public static GradientDrawable createBackground(Context context, int radiusDp) {
        // Same result as createCardBackground, because -1 is 0xFFFFFFFF, opaque white.
        return createCornerBackground(context, radiusDp, -1);
    }

    public static final int getScaledSize(Context context, int colorRes) {
        // Returns whatever ColorResolver.getColor yields for the resource id, unchanged; it does
        // no scaling.
        return ColorResolver.getColor(context, colorRes);
    }

    public static final StateListAnimator createStateListAnimator(Context context) {
        return AnimatorInflater.loadStateListAnimator(context, R.animator.myid_scale_animator);
    }

    public static final int dpToPx(Context context, int dp) {
        // Same density scaling and truncation as createCornerBackground; for example, 10 dp at
        // density 1.5 gives 15 px.
        return (int) (((float) dp) * context.getResources().getDisplayMetrics().density);
    }
}
