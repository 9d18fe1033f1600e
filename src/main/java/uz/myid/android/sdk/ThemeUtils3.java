/*
 * Maps theme choices to style resource ints taken from SdkStyles.
 */
package uz.myid.android.sdk;

import unnamed.Unreachable;

public abstract class ThemeUtils3 {

    public static final int getDefaultScheme() {
        return SdkStyles.defaultTheme;
    }

    public static final int toColorScheme(ThemeMode mode) {
        // LIGHT and DARK map to their styles, and any other constant reaches
        // Unreachable.throwUnsupported. A null mode throws NullPointerException at the switch.
        switch (mode) {
            case LIGHT:
                return SdkStyles.lightTheme;
            case DARK:
                return SdkStyles.darkTheme;
            default:
                Unreachable.throwUnsupported();
                return 0;
        }
    }
}
