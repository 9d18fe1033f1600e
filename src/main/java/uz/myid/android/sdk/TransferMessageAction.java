/*
 * Binds an Activity to a one-argument function that takes TransferMessageData and opens it through
 * ActivityNavigationKt.openNormalChat.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class TransferMessageAction extends FunctionReference implements Function1 {
    public TransferMessageAction(Object receiver) {
        super(1, receiver, ActivityNavigationKt.class, "openTransferMessage", "openTransferMessage(Landroid/app/Activity;Luz/click/evo/screens/transfer/history/core/models/TransferMessageData;)V", 1);
    }

    public final void accept(TransferMessageData message) {
        ActivityNavigationKt.openNormalChat((Activity) this.receiver, message);
    }

    @Override
    public Object invoke(Object message) {
        // An argument that is not TransferMessageData throws ClassCastException here; the name
        // string passed to super does not change which function runs.
        accept((TransferMessageData) message);
        return Unit.INSTANCE;
    }
}
