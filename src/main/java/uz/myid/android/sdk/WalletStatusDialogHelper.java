/*
 * Injection helper that writes a localization manager straight into a wallet status dialog's
 * status field.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.wallet.dialog.WalletStatusDialog;

public abstract class WalletStatusDialogHelper implements ActivityInjector2 {
    public static void setStatus(WalletStatusDialog $this_injectStatus, LocalizationManager status) {
        $this_injectStatus.status = status;
    }
}
