/*
 * Binds MenuServicesNavigation.navigateToMenuServicesSearch to a NavController as a no-argument
 * function that is passed to MenuNavigation.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServicesSearchAction extends FunctionReferenceBase implements Function0 {
    public ServicesSearchAction(Object receiver) {
        super(0, receiver, MenuServicesNavigation.class, "navigateToMenuServicesSearch", "navigateToMenuServicesSearch(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
    }

    public final void runServicesSearch() {
        // The receiver is cast to NavController on every invoke, so a receiver of another type
        // throws ClassCastException.
        MenuServicesNavigation.navigateToMenuServicesSearch$default((NavController) this.receiver, null, 1, null);
    }

    @Override
    public Object invoke() {
        runServicesSearch();
        return Unit.INSTANCE;
    }
}
