/*
 * Reports every stored item to a listener in the background. runSync hands one task to the
 * executor. That task reads all items and passes each one to onItemClicked with the value 1.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public class ItemSyncer {
    public final Executor executor;
    public final TrackerDao itemDao;
    public final ItemActionListener itemWriter;
    public final TransactionRunner transactionRunner;

    public ItemSyncer(Executor executor, TrackerDao itemDao, ItemActionListener itemWriter, TransactionRunner transactionRunner) {
        this.executor = executor;
        this.itemDao = itemDao;
        this.itemWriter = itemWriter;
        this.transactionRunner = transactionRunner;
    }

    public void runSync() {
        executor.execute(() -> {
            // All items are read and reported inside one transaction, so the loop sees a single
            // consistent set of rows.
            transactionRunner.runInTransaction(() -> {
                Iterable<TransportContext> items = (Iterable<TransportContext>) itemDao.getAll();
                for (TransportContext item : items) {
                    itemWriter.onItemClicked(item, 1);
                }

                return null;
            });
        });
    }
}
