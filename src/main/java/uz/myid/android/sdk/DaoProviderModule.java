/*
 * Dagger provider that asks DaoFactory for a DAO built from the database and throws if that call
 * returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DaoProviderModule implements Factory {

    public static SuspendableAction2 provideDao(EvoDatabase db) {
        return (SuspendableAction2) Preconditions.checkNotNull(DaoFactory.INSTANCE.createDao(db));
    }

}
