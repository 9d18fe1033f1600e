package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DaoProviderModule implements Provider3 {

    public static SuspendableAction2 provideDao(EvoDatabase db) {
        // The factory result goes through Checks3.requireNonNull before the cast.
        return (SuspendableAction2) Checks3.requireNonNull(DaoFactory.INSTANCE.createDao(db));
    }

}
