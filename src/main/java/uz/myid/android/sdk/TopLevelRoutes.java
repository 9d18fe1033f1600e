package uz.myid.android.sdk;

import java.util.ArrayList;

import uz.click.evo.designsystem.navigation.InaccessibleRoute;
import uz.click.evo.designsystem.navigation.TopLevelRoute;
import uz.click.evo.screens.demo.main.DemoMainNavRoute;
import uz.click.evo.screens.demo.merchant.DemoMerchantServiceNavRoute;
import uz.click.evo.screens.demo.more.DemoMiniAppsNavRoute;

public abstract class TopLevelRoutes {
    /**
     * Five entries, shown in list order. Transfer and reports point at InaccessibleRoute instead
     * of a demo screen.
     */
    public static final ArrayList topLevelRoutes = CollectionsKt2.arrayListOf(new TopLevelRoute[]{new TopLevelRoute(SdkResourceIds.bottomNavMainTitle, DemoMainNavRoute.INSTANCE, ResourceIds14.bottomNavMainIcon, "bottom_nav_main"), new TopLevelRoute(SdkResourceIds.bottomNavPaymentTitle, DemoMerchantServiceNavRoute.INSTANCE, ResourceIds14.bottomNavPaymentIcon, "bottom_nav_payment"), new TopLevelRoute(SdkResourceIds.bottomNavTransferTitle, InaccessibleRoute.INSTANCE, ResourceIds14.bottomNavTransferIcon, "bottom_nav_transfer"), new TopLevelRoute(SdkResourceIds.bottomNavReportsTitle, InaccessibleRoute.INSTANCE, ResourceIds14.bottomNavReportsIcon, "bottom_nav_reports"), new TopLevelRoute(SdkResourceIds.bottomNavServicesTitle, DemoMiniAppsNavRoute.INSTANCE, ResourceIds14.bottomNavServicesIcon, "bottom_nav_services")});

    /**
     * Returns the shared mutable list itself, so a change made by one caller is seen by all later
     * callers.
     */
    public static final ArrayList getTopLevelRoutes() {
        return topLevelRoutes;
    }
}
