package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 bound to an Activity and wired into the transfer routes.
 * IdentificationStatusFallbackAction calls the same target.
 */
public final class IdentificationStatusAction extends FunctionReference implements Function0 {
    public IdentificationStatusAction(Object receiver) {
        super(0, receiver, ActivityNavigationKt.class, "navigateToIdentificationStatusActivity", "navigateToIdentificationStatusActivity(Landroid/app/Activity;)V", 1);
    }

    public final void runIdentificationStatus() {
        ActivityNavigationKt.openIdentificationStatus((Activity) this.receiver);
    }

    @Override
    public Object invoke() {
        runIdentificationStatus();
        return Unit.INSTANCE;
    }
}
