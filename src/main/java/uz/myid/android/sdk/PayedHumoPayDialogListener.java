/*
 * Callback that receives the PayedHumoPayDialog when the dialog reports a result.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.humopay.dialog.PayedHumoPayDialog;

public interface PayedHumoPayDialogListener {
    void onDialogResult(PayedHumoPayDialog dialog);
}
