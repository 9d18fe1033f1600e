/*
 * Supplies an ItemProcessor built by DaoFactory from EvoDatabase, passed through
 * ProvidesChecks.checkNotNull before the cast.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class PrimaryDaoProvider implements ProvisionFactory {
    public static ItemProcessor provideDao(EvoDatabase evoDatabase) {
        return (ItemProcessor) ProvidesChecks.checkNotNull(DaoFactory.INSTANCE.provideItemProcessor(evoDatabase));
    }
}
