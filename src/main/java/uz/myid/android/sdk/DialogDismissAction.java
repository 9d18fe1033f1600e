/*
 * A zero-argument function that runs a dismiss callback and then hides a dialog.
 */
package uz.myid.android.sdk;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction extends FunctionReferenceBase implements Function0 {
    public final Function0 action;
    public final Dialog dialog;

    public DialogDismissAction(DismissCallback dismissCallback, Dialog dialog) {
        super(0);
        this.action = dismissCallback;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // The callback runs first. The dialog is then hidden with hide(), which keeps it for reuse
        // rather than dismissing it.
        this.action.invoke();
        this.dialog.hide();
        return Unit.INSTANCE;
    }
}
