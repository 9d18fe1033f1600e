package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseProvider4 implements Provider3 {
    /**
     * The source from DaoFactory passes a not-null check before the cast, so callers receive it as
     * non-null.
     */
    public static IndoorSyncSource provideDao(EvoDatabase evoDatabase) {
        return (IndoorSyncSource) Checks3.checkNotNull(DaoFactory.INSTANCE.provideIndoorSyncSource(evoDatabase));
    }
}
