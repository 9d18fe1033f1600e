/*
 * Supplies the banner DAO from the database; checkNotNull throws a NullPointerException if the
 * factory returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseModule implements ModuleFactory {
   public static BannerDao provideDao(EvoDatabase database) {
      return (BannerDao) Preconditions.checkNotNull(DaoFactory.INSTANCE.bannerDao(database));
   }
}
