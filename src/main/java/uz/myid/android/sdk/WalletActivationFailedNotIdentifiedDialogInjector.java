package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivationFailedNotIdentifiedDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a WalletActivationFailedNotIdentifiedDialog.
 */
public interface WalletActivationFailedNotIdentifiedDialogInjector {
    void injectWalletActivationFailedNotIdentifiedDialog(WalletActivationFailedNotIdentifiedDialog walletActivationFailedNotIdentifiedDialog);
}
