/*
 * Supplies the ContactDao for dependency injection by asking DaoFactory for it from the
 * EvoDatabase. A null DAO fails the provides null-check.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseDaoProvider2 implements Factory {
    public static ContactDao getEvoDao(EvoDatabase evoDatabase) {
        return (ContactDao) Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.provideContactDao(evoDatabase));
    }
}
