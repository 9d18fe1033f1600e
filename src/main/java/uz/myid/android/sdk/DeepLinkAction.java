/*
 * Binds ActivityNavigationKt.openDeepLink to an Activity as a one-argument function; invoke casts
 * its argument to String and opens that link.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class DeepLinkAction extends FunctionReference implements Function1 {
    public DeepLinkAction(Object receiver) {
        // Owner, name and signature here are identical to DeepLinkFallbackAction's.
        super(1, receiver, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
    }

    public final void accept(String link) {
        ActivityNavigationKt.openDeepLink((Activity) this.receiver, link);
    }

    @Override
    public Object invoke(Object link) {
        accept((String) link);
        return Unit.INSTANCE;
    }
}
