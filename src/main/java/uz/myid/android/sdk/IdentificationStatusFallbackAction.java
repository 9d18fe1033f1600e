package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 bound to an Activity and passed to the chat routes. It has the same target as
 * IdentificationStatusAction.
 */
public final class IdentificationStatusFallbackAction extends FunctionReference implements Function0 {
    public IdentificationStatusFallbackAction(Object receiver) {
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
