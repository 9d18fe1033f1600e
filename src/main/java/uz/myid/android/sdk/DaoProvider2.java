package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DaoProvider2 implements Provider3 {
    public static SuspendSyncSource provide(EvoDatabase database) {
        // If the DAO is not a SuspendSyncSource, the cast throws ClassCastException.
        return (SuspendSyncSource) Checks3.checkNotNull(DaoFactory.INSTANCE.provideDao(database));
    }
}
