package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class BaseStoryDaoProvider implements Provider3 {
    public static BaseStoryDao provideBaseStoryDao(EvoDatabase evoDatabase) {
        // The DAO factory result passes through Checks3.checkNotNull before the cast.
        return (BaseStoryDao) Checks3.checkNotNull(DaoFactory.INSTANCE.provideBaseStoryDao(evoDatabase));
    }
}
