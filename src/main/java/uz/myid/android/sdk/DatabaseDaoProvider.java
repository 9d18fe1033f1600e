package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseDaoProvider implements Factory {
    public static AutoCompleteHintDao provideDao(EvoDatabase evoDatabase) {
        // The provider's result goes through Preconditions.checkNotNull before it is cast.
        return (AutoCompleteHintDao) Preconditions.checkNotNull(DatabaseDaoProvider2.INSTANCE.provideDao(evoDatabase));
    }
}
