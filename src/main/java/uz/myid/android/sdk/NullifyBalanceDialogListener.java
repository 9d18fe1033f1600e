/*
 * Single callback that is handed a WalletNullifyBalanceDialog instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.cardinfo.dialog.WalletNullifyBalanceDialog;

public interface NullifyBalanceDialogListener {
    void onNullifyBalanceDialog(WalletNullifyBalanceDialog dialog);
}
