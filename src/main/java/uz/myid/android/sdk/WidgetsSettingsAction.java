/*
 * Binds WidgetsSettingsNavigation.navigateToWidgetsSettings to a NavController as a no-argument
 * function; setupNavGraph creates it with parentNavController for NavGraphRegistry.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WidgetsSettingsAction extends FunctionReferenceBase implements Function0 {
    public WidgetsSettingsAction(Object receiver) {
        super(0, receiver, WidgetsSettingsNavigation.class, "navigateToWidgetsSettings", "navigateToWidgetsSettings(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
    }

    public final void runNavigation() {
        // Uses the $default variant, so the optional second parameter takes its default value.
        WidgetsSettingsNavigation.navigateToWidgetsSettings$default((NavController) this.receiver, null, 1, null);
    }

    @Override
    public Object invoke() {
        runNavigation();
        return Unit.INSTANCE;
    }
}
