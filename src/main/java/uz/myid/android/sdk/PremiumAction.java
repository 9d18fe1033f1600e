/*
 * Wraps a no-argument call that opens the premium screen for an Activity. The owner and name
 * passed to super point at ActivityNavigationKt, but runPremium goes through
 * DeepLinkNavigator.INSTANCE.openPremium.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class PremiumAction extends FunctionReference implements Function0 {
    public PremiumAction(Object receiver) {
        super(0, receiver, ActivityNavigationKt.class, "openPremium", "openPremium(Landroid/app/Activity;)V", 1);
    }

    public final void runPremium() {
        DeepLinkNavigator.INSTANCE.openPremium((Activity) this.receiver);
    }

    @Override
    public Object invoke() {
        runPremium();
        return Unit.INSTANCE;
    }
}
