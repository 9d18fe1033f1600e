package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivatedDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a WalletActivatedDialog.
 */
public interface WalletActivatedDialogInjector {
    void injectWalletActivatedDialog(WalletActivatedDialog walletActivatedDialog);
}
