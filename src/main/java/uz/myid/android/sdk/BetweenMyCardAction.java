package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 bound to an Activity. The argument is cast to Long: null passes through, and other
 * types throw.
 */
public final class BetweenMyCardAction extends FunctionReference implements Function1 {
    public BetweenMyCardAction(Object receiver) {
        super(1, receiver, ActivityNavigationKt.class, "navigateToBetweenMyCard", "navigateToBetweenMyCard(Landroid/app/Activity;Ljava/lang/Long;)V", 1);
    }

    public final void accept(Long id) {
        ActivityNavigationKt.navigateToBetweenMyCard((Activity) this.receiver, id);
    }

    @Override
    public Object invoke(Object id) {
        accept((Long) id);
        return Unit.INSTANCE;
    }
}
