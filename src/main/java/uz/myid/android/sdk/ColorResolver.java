package uz.myid.android.sdk;

import android.content.Context;

public final class ColorResolver {

    /**
     * One shared instance, and getColor simply delegates to Context.getColor.
     */
    public static final ColorResolver instance = new ColorResolver();

    public final int getColor(Context context, int color) {
        return context.getColor(color);
    }

}
