/*
 * Single-method contract for injecting into a TransferToAccountDialog.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.message.dialog.transfertoaccount.TransferToAccountDialog;

public interface TransferToAccountDialogInjector {

    void inject(TransferToAccountDialog dialog);
}
