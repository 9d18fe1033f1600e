/*
 * Supplies a SettingsStore built by DaoFactory from EvoDatabase, passed through
 * ProvidesChecks.checkNotNull before the cast.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class SecondaryDaoProvider implements ProvisionFactory {
    public static SettingsStore provideDao(EvoDatabase evoDatabase) {
        return (SettingsStore) ProvidesChecks.checkNotNull(DaoFactory.INSTANCE.provideSettings(evoDatabase));
    }
}
