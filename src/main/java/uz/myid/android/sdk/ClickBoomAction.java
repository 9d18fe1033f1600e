package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 bound to an Activity. The receiver is cast again on every invoke, so it must remain an
 * Activity.
 */
public final class ClickBoomAction extends FunctionReference implements Function0 {
    public ClickBoomAction(Object receiver) {
        super(0, receiver, ActivityNavigationKt.class, "navigateToClickBoom", "navigateToClickBoom(Landroid/app/Activity;)V", 1);
    }

    public final void runClickBoom() {
        ActivityNavigationKt.navigateToClickBoom((Activity) this.receiver);
    }

    @Override
    public Object invoke() {
        runClickBoom();
        return Unit.INSTANCE;
    }
}
