package uz.myid.android.sdk;

import android.view.View;
import android.view.Window;

public class WindowStyleApplier extends WindowStyler2 {

    @Override
    public void applyWindowStyle(
            ColorStyle statusBarColor,
            ColorStyle navBarColor,
            Window window,
            View view,
            boolean statusBarLight,
            boolean navBarLight
    ) {
        // Edge-to-edge: контент располагается под системными панелями.
        WindowCompatKt.setDecorFitsSystemWindows(window, false);
        // Each bar colour is resolved for its own light flag.
        window.setStatusBarColor(statusBarColor.resolve(statusBarLight));
        window.setNavigationBarColor(navBarColor.resolve(navBarLight));
        // The status bar never gets a system contrast scrim, so the set colour shows as is.
        window.setStatusBarContrastEnforced(false);
        // Контраст навигационной панели включается только при нулевом значении getContrast().
        window.setNavigationBarContrastEnforced(navBarColor.getContrast() == 0);

        // Icon appearance is controlled through this helper, bound to both the window and the
        // view.
        WindowInsetsControllerHelper controller = new WindowInsetsControllerHelper(window, view);
        // Светлые иконки панелей задаются инверсией переданных флагов.
        controller.setLightStatusBars(!statusBarLight);
        controller.setLightNavigationBars(!navBarLight);
    }
}
