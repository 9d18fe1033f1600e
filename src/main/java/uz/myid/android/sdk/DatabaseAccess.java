/*
 * Dagger helper that gets the DAO for a database from DaoFactory, passes it through
 * GzipParams.checkNotNull and casts it to BatchProcessor.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseAccess implements Factory {
    public static BatchProcessor getDao(EvoDatabase database) {
        return (BatchProcessor) GzipParams.checkNotNull(DaoFactory.INSTANCE.provideDao(database));
    }
}
