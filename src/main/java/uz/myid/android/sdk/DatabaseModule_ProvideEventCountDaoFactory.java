/*
 * Gets the EventCountDao for an EvoDatabase from DaoFactory and passes it through a non-null
 * provision check before returning it.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseModule_ProvideEventCountDaoFactory implements Factory {
    public static EventCountDao provideEventCountDao(EvoDatabase database) {
        return (EventCountDao) Preconditions2.checkProvidesNonNull(DaoFactory.INSTANCE.provideEventCountDao(database));
    }
}
