package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseProviders implements Provider3 {
    /**
     * The cast needs the factory's result to be a FormTemplateDao; any other type throws
     * ClassCastException.
     */
    public static FormTemplateDao provideDao(EvoDatabase database) {
        return (FormTemplateDao) Checks3.requireNonNull(DaoFactory.INSTANCE.formTemplateDao(database));
    }
}
