/*
 * Defines five top-level destinations, each with a title string, a route, an icon and a string
 * key, kept together in one shared mutable list.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Arrays;

import uz.click.evo.designsystem.navigation.InaccessibleRoute;
import uz.click.evo.designsystem.navigation.TopLevelRoute;
import uz.click.evo.screens.demo.main.DemoMainNavRoute;
import uz.click.evo.screens.demo.merchant.DemoMerchantServiceNavRoute;
import uz.click.evo.screens.demo.more.DemoMiniAppsNavRoute;

public abstract class TopLevelRoutes {
    /**
     * Transfer and reports point at InaccessibleRoute, while main, payment and services point at
     * demo routes; the entries keep the order given here.
     */
    public static final ArrayList<TopLevelRoute> topLevelRoutes = new ArrayList<>(Arrays.asList(new TopLevelRoute[]{new TopLevelRoute(R.string.bottom_nav_main_title, DemoMainNavRoute.INSTANCE, R.drawable.bottom_nav_main_icon, "bottom_nav_main"), new TopLevelRoute(R.string.bottom_nav_payment_title, DemoMerchantServiceNavRoute.INSTANCE, R.drawable.bottom_nav_payment_icon, "bottom_nav_payment"), new TopLevelRoute(R.string.bottom_nav_transfer_title, InaccessibleRoute.INSTANCE, R.drawable.bottom_nav_transfer_icon, "bottom_nav_transfer"), new TopLevelRoute(R.string.bottom_nav_reports_title, InaccessibleRoute.INSTANCE, R.drawable.bottom_nav_reports_icon, "bottom_nav_reports"), new TopLevelRoute(R.string.bottom_nav_services_title, DemoMiniAppsNavRoute.INSTANCE, R.drawable.bottom_nav_services_icon, "bottom_nav_services")}));

    /**
     * Returns the shared list itself, not a copy, so any change a caller makes is seen by every
     * other caller.
     */
    public static final ArrayList<TopLevelRoute> getTopLevelRoutes() {
        return topLevelRoutes;
    }
}
