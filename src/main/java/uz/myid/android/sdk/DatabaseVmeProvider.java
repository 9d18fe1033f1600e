package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseVmeProvider implements Provider3 {
    public static PlaceSyncSource provideVmeDao(EvoDatabase evoDatabase) {
        // The provider's result goes through Checks3.checkNotNull before it is cast.
        return (PlaceSyncSource) Checks3.checkNotNull(DatabaseDaoProvider2.INSTANCE.provideVmeDao(evoDatabase));
    }
}
