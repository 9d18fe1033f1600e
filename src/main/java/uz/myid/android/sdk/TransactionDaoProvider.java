package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class TransactionDaoProvider implements Provider3 {
    /**
     * Delegates to DatabaseModule and passes the result through a not-null check.
     */
    public static TransactionDao provideDao(EvoDatabase db) {
        return (TransactionDao) Checks3.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTransactionDao(db));
    }
}
