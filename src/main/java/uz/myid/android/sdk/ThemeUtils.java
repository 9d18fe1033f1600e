/*
 * Reads whether night mode is active from the resources' configuration.
 */
package uz.myid.android.sdk;

import android.content.res.Resources;

public abstract class ThemeUtils {

    public static final int getNightModeBits(Resources resources) {
        // 48 is Configuration.UI_MODE_NIGHT_MASK, keeping only the night bits of uiMode.
        return 48 & resources.getConfiguration().uiMode;
    }

    public static final boolean isNightMode(Resources resources) {
        // 32 is UI_MODE_NIGHT_YES; not-night and undefined values give false.
        if (getNightModeBits(resources) == 32) {
            return true;
        }
        return false;
    }
}
