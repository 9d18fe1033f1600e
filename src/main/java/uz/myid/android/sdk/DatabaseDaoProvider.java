package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseDaoProvider implements Provider3 {
    public static AutoCompleteHintDao provideDao(EvoDatabase evoDatabase) {
        // The provider's result goes through Checks3.checkNotNull before it is cast.
        return (AutoCompleteHintDao) Checks3.checkNotNull(DatabaseDaoProvider2.INSTANCE.provideDao(evoDatabase));
    }
}
