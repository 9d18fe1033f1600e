package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseVmeProvider implements Factory {
    public static PlaceSyncSource provideVmeDao(EvoDatabase evoDatabase) {
        // The provider's result goes through Preconditions.checkNotNull before it is cast.
        return (PlaceSyncSource) Preconditions.checkNotNull(DatabaseDaoProvider2.INSTANCE.provideVmeDao(evoDatabase));
    }
}
