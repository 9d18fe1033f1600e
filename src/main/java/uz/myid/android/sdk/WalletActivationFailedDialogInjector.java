package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivationFailedDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a WalletActivationFailedDialog.
 */
public interface WalletActivationFailedDialogInjector {
    void injectWalletActivationFailedDialog(WalletActivationFailedDialog walletActivationFailedDialog);
}
