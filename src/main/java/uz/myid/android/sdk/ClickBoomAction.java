/*
 * Binds an activity-launching function from ActivityNavigationKt to an Activity as a no-argument
 * function; invoke calls it with the stored receiver and returns Unit.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class ClickBoomAction extends FunctionReference implements Function0 {
    public ClickBoomAction(Object receiver) {
        // The receiver is cast to Activity only at call time, so a receiver of another type fails
        // only when invoked.
        super(0, receiver, ActivityNavigationKt.class, "openClickRadarDevice", "openClickRadarDevice(Landroid/app/Activity;)V", 1);
    }

    public final void runClickBoom() {
        ActivityNavigationKt.openClickRadarDevice((Activity) this.receiver);
    }

    @Override
    public Object invoke() {
        runClickBoom();
        return Unit.INSTANCE;
    }
}
