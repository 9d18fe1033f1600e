/*
 * Dagger factory helper that asks the shared DaoFactory instance for a DAO over the EvoDatabase,
 * passes it through Checks3.requireValue, then casts it to MyHomeRepository.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DaoProvider3 implements Factory {
    public static MyHomeRepository provideDao(EvoDatabase evoDatabase) {
        return (MyHomeRepository) Checks3.requireValue(DaoFactory.instance.createDao(evoDatabase));
    }
}
