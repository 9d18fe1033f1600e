/*
 * Dagger factory helper that gets a DAO from the database through DaoFactory and fails on a null
 * result instead of returning it.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DaoProvider2 implements Factory {
    public static SuspendSyncSource provide(EvoDatabase database) {
        return (SuspendSyncSource) Preconditions.checkNotNull(DaoFactory.INSTANCE.provideDao(database));
    }
}
