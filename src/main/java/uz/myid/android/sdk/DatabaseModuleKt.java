package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseModuleKt implements Provider3 {
    /**
     * The provided value passes through checkNotNullFromProvides before the cast.
     */
    public static AppDao provideDao(EvoDatabase database) {
        return (AppDao) ProvisionChecks.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDao(database));
    }
}
