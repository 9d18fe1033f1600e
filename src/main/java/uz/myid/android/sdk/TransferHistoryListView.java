package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.history.TransferHistoryListFragment;

/**
 * Injector of TransferHistoryListFragment, the interface its Hilt base casts the component to.
 */
public interface TransferHistoryListView {
    void showTransferHistoryList(TransferHistoryListFragment fragment);
}
