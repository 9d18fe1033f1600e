/*
 * Single-method contract for binding wallet status into a WalletStatusDialog.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.wallet.dialog.WalletStatusDialog;

public interface WalletStatusBinder {
    void bindWalletStatus(WalletStatusDialog dialog);
}
