/*
 * Declares one method that takes a transfer history container fragment.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.history.TransferHistoryContainerComposeFragment;

public interface TransferHistoryView {
    void showTransferHistory(TransferHistoryContainerComposeFragment fragment);
}
