/*
 * Static forwarder to StaticLayout.Builder.setUseLineSpacingFromFallbacks, a platform method
 * available from API level 28.
 */
package uz.myid.android.sdk;

import android.text.StaticLayout;

public final class TextLayoutHelper2 {

    public static final TextLayoutHelper2 INSTANCE = new TextLayoutHelper2();

    public static final void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useFallbacks);
    }
}
