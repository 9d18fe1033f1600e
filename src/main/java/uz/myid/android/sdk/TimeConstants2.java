/*
 * Returns a fixed packed color value built by ColorKt.Color from a constant.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.graphics.ColorKt;

public abstract class TimeConstants2 {
    public static final long getDefaultValue() {
        return ColorKt.Color(1308617531);
    }
}
