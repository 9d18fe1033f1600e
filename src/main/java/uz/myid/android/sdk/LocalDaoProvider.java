/*
 * Gets the local DAO for a database from the shared DaoFactory, unwrapped and cast to LocalDao.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class LocalDaoProvider implements InjectionFactory {
    public static LocalDao provideLocalDao(EvoDatabase evoDatabase) {
        return (LocalDao) ProvisionChecks.unwrap(DaoFactory.instance.provideDao(evoDatabase));
    }
}
