/*
 * Binds NotificationsNavigationKt.navigateToNotifications to a NavController as a no-argument
 * function that NavGraphRegistry receives.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationsAction extends FunctionReferenceBase implements Function0 {
    public NotificationsAction(Object receiver) {
        super(0, receiver, NotificationsNavigationKt.class, "navigateToNotifications", "navigateToNotifications(Landroidx/navigation/NavController;ZLkotlin/jvm/functions/Function1;)V", 1);
    }

    public final void runNotifications() {
        // setupNavGraph binds this to parentNavController, so the notifications route opens on the
        // outer controller.
        NotificationsNavigationKt.navigateToNotifications$default((NavController) this.receiver, false, null, 3, null);
    }

    @Override
    public Object invoke() {
        runNotifications();
        return Unit.INSTANCE;
    }
}
