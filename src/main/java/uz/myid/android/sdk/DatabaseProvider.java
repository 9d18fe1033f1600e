/*
 * Exposes a static provider method. It gets the last-seen repository from DaoFactory for a given
 * EvoDatabase and fails if that result is null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseProvider implements ProvidesFactory {
   public static LastSeenRepository provideDao(EvoDatabase database) {
      return (LastSeenRepository)Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.provideLastSeenRepository(database));
   }
}
