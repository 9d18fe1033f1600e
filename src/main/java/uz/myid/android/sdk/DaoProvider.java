/*
 * Dagger provides helper: gets the DAO that DaoFactory.INSTANCE builds from the given EvoDatabase
 * and, through checkNotNullFromProvides, fails rather than return null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DaoProvider implements Factory {

    public static HintPipeline provideDao(EvoDatabase database) {
        return (HintPipeline) Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.provide(database));
    }
}
