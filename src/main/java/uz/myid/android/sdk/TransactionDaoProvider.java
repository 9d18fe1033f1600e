/*
 * Dagger provision helper that returns the database's TransactionDao from DatabaseModule and
 * throws if that provider yields null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class TransactionDaoProvider implements Factory {
    public static TransactionDao provideDao(EvoDatabase db) {
        return (TransactionDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTransactionDao(db));
    }
}
