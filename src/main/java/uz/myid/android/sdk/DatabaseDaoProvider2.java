package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseDaoProvider2 implements Provider3 {
    public static ContactDao getEvoDao(EvoDatabase evoDatabase) {
        // The factory's result passes through checkNotNullFromProvides before it is returned.
        return (ContactDao) Checks3.checkNotNullFromProvides(DaoFactory.INSTANCE.provideContactDao(evoDatabase));
    }
}
