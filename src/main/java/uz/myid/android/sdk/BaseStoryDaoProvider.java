package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class BaseStoryDaoProvider implements Factory {
    public static BaseStoryDao provideBaseStoryDao(EvoDatabase evoDatabase) {
        // The DAO factory result passes through Preconditions.checkNotNull before the cast.
        return (BaseStoryDao) Preconditions.checkNotNull(DaoFactory.INSTANCE.provideBaseStoryDao(evoDatabase));
    }
}
