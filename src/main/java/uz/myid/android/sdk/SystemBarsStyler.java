/*
 * Styles a window's system bars: decor fitting is turned off, each bar gets the color its
 * ColorStyle gives for its dark flag, and each bar's light-icon setting is the inverse of that
 * flag.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.Window;

public class SystemBarsStyler extends SystemBarsStyle {
    @Override
    public void applySystemBars(ColorStyle colorStyleStatus, ColorStyle colorStyleNavigation, Window window, View view, boolean statusDark, boolean navDark) {

        WindowCompatKt.setDecorFitsSystemWindows(window, false);
        int statusBarColor = colorStyleStatus.getColor(statusDark);
        window.setStatusBarColor(statusBarColor);
        int navBarColor = colorStyleNavigation.getColor(navDark);
        window.setNavigationBarColor(navBarColor);
        WindowInsetsControllerHelper controller = new WindowInsetsControllerHelper(window, view);
        controller.setLightStatusBarIcons(!statusDark);
        controller.setLightNavigationBarIcons(!navDark);
    }
}
