/*
 * Provides the form template DAO built from EvoDatabase by DaoFactory, with
 * Preconditions.checkNotNull throwing if the factory returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseProviders implements Factory {
    public static FormTemplateDao provideDao(EvoDatabase database) {
        return (FormTemplateDao) Preconditions.checkNotNull(DaoFactory.INSTANCE.formTemplateDao(database));
    }
}
