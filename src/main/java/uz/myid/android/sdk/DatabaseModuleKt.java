/*
 * Dagger provider that gets the app DAO from the given database and checks it is not null.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseModuleKt implements Factory {
    public static AppDao provideDao(EvoDatabase database) {
        return (AppDao) ProvisionChecks.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDao(database));
    }
}
