package uz.myid.android.sdk;

import android.content.Context;

public final class ColorResolver {

    /**
     * One shared instance; getColor is static and simply delegates to Context.getColor.
     */
    public static final ColorResolver instance = new ColorResolver();

    public static int getColor(Context context, int color) {
        return context.getColor(color);
    }

}
