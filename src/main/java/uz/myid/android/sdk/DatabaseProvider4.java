/*
 * Supplies the IndoorSyncSource from DaoFactory for injection. Preconditions.checkNotNull throws
 * NullPointerException if the factory returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseProvider4 implements Factory {
    public static IndoorSyncSource provideDao(EvoDatabase evoDatabase) {
        return (IndoorSyncSource) Preconditions.checkNotNull(DaoFactory.INSTANCE.provideIndoorSyncSource(evoDatabase));
    }
}
