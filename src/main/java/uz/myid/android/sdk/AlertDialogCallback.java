/*
 * Dismiss listener that links one alert dialog to a callback: success closes the dialog, dismissal
 * runs the callback, and cancel does nothing.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.click.evo.utils.dialogs.EvoAlertDialog;

public final class AlertDialogCallback implements DismissListener {
    public final EvoAlertDialog dialog;
    public final Function0<Unit> function;

    public AlertDialogCallback(EvoAlertDialog dialog, Function0<Unit> function0) {
        this.dialog = dialog;
        this.function = function0;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
        // The callback is the only work done on dismissal; the dialog reference is not used here.
        this.function.invoke();
    }

    @Override
    public void onSuccess() {
        this.dialog.dismiss();
    }
}
