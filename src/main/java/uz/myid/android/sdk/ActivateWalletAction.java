/*
 * Wraps ActivityNavigationKt.openActivateWallet as a one-argument Kotlin function bound to an
 * Activity, so TransferNavigation can call it with a wallet id.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class ActivateWalletAction extends FunctionReference implements Function1 {
    public ActivateWalletAction(Object receiver) {
        super(1, receiver, ActivityNavigationKt.class, "openActivateWallet", "openActivateWallet(Landroid/app/Activity;J)V", 1);
    }

    @Override
    public Object invoke(Object id) {
        // Any Number is accepted and converted with longValue(); a null argument throws
        // NullPointerException at this cast.
        invoke(((Number) id).longValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long id) {
        ActivityNavigationKt.openActivateWallet((Activity) this.receiver, id);
    }
}
