/*
 * Wraps ActivityNavigationKt.shareApp as a no-argument function bound to an Activity. The
 * reference name given to super differs from it, and the call in runShare is what decides
 * behavior.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class ShareWithFriendAction extends FunctionReference implements Function0 {
    public ShareWithFriendAction(Object receiver) {
        super(0, receiver, ActivityNavigationKt.class, "transferShareWithFriend", "transferShareWithFriend(Landroid/app/Activity;)V", 1);
    }

    public final void runShare() {
        ActivityNavigationKt.shareApp((Activity) this.receiver);
    }

    @Override
    public Object invoke() {
        runShare();
        return Unit.INSTANCE;
    }
}
