package uz.myid.android.sdk;

import android.content.Context;
import android.util.TypedValue;

/**
 * Density-independent pixels to pixels, by the screen density of the context.
 */
public final class DpConverter {
    private DpConverter() {
    }

    public static int toPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(context, dp);
    }
}
