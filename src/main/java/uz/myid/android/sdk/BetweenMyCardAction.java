/*
 * Binds ActivityNavigationKt.openBetweenMyCardsTransfer to an Activity as a one-argument function
 * that takes a card id.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class BetweenMyCardAction extends FunctionReference implements Function1 {
    public BetweenMyCardAction(Object receiver) {
        super(1, receiver, ActivityNavigationKt.class, "openBetweenMyCardsTransfer", "openBetweenMyCardsTransfer(Landroid/app/Activity;Ljava/lang/Long;)V", 1);
    }

    public final void accept(Long id) {
        ActivityNavigationKt.openBetweenMyCardsTransfer((Activity) this.receiver, id);
    }

    @Override
    public Object invoke(Object id) {
        // The id stays boxed, so null is passed through unchanged, unlike ActivateWalletAction,
        // which unboxes its argument.
        accept((Long) id);
        return Unit.INSTANCE;
    }
}
