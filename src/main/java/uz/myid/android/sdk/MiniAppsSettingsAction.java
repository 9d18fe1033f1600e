/*
 * Binds MiniAppsNavigation.navigateToMiniAppsSettings to a NavController as a no-argument
 * function, making the same call as AppNavigation.navigateToMiniApps.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MiniAppsSettingsAction extends FunctionReferenceBase implements Function0 {
    public MiniAppsSettingsAction(Object receiver) {
        super(0, receiver, MiniAppsNavigation.class, "navigateToMiniAppsSettings", "navigateToMiniAppsSettings(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
    }

    public final void runMiniAppsSettings() {
        // The receiver is cast to NavController on each call, so a receiver of another type fails
        // only here.
        MiniAppsNavigation.navigateToMiniAppsSettings$default((NavController) this.receiver, null, 1, null);
    }

    @Override
    public Object invoke() {
        runMiniAppsSettings();
        return Unit.INSTANCE;
    }
}
