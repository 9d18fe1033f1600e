/*
 * Injection helper that assigns a LocalizationManager to a TransferToAccountDialog's
 * localeConfiguration field, replacing any previous value.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.message.dialog.transfertoaccount.TransferToAccountDialog;

public abstract class TransferDialogBinder implements ActivityInjector2 {
    public static void setDialogState(TransferToAccountDialog dialog, LocalizationManager state) {
        dialog.localeConfiguration = state;
    }

}
