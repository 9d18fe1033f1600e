package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DaoProvider implements Provider3 {

    public static HintPipeline provideDao(EvoDatabase database) {
        // The provided value must not be null. It is checked before the cast.
        return (HintPipeline) Checks3.checkNotNullFromProvides(DaoFactory.INSTANCE.provide(database));
    }
}
