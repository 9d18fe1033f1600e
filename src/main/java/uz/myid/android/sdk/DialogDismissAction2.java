/*
 * Zero-argument callback that runs the wrapped action first and then hides the dialog, returning
 * Unit. Because the action runs first, an exception thrown by it leaves the dialog showing.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction2 extends Lambda implements Function0 {
    public final Function0 $this_invoke;
    public final Dialog $this_run;

    public DialogDismissAction2(OpenDocumentDetection action, Dialog dialog) {
        super(0);
        this.$this_invoke = action;
        this.$this_run = dialog;
    }

    @Override
    public final Object invoke() {
        this.$this_invoke.invoke();
        this.$this_run.hide();
        return Unit.INSTANCE;
    }
}
