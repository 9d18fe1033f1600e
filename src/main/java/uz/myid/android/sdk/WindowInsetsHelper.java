/*
 * Singleton that forwards fit-insets settings to WindowManager.LayoutParams and computes the
 * window height left after the system bars; these calls require Android 11 (API level 30) or
 * later.
 */
package uz.myid.android.sdk;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowInsetsHelper {
    public static final WindowInsetsHelper  instance = new WindowInsetsHelper();

    public final void setFitInsetsSides(WindowManager.LayoutParams lp, int sides) {
        lp.setFitInsetsSides(sides);
    }
    public final void setFitInsetsTypes(WindowManager.LayoutParams lp, int types) {
        lp.setFitInsetsTypes(types);
    }

    public final int getContentHeight(Window window) {
        WindowMetrics metrics = window.getWindowManager().getCurrentWindowMetrics();
        WindowInsets insets = metrics.getWindowInsets();
        Insets systemBars = insets.getInsets(WindowInsets.Type.systemBars());
        int navHeight = systemBars.top+systemBars.bottom;
        // Both the top and bottom system bar insets are subtracted: a bounds height of 2400 with
        // insets of 80 and 48 gives 2272.
        return metrics.getBounds().height() - navHeight;
    }
}
