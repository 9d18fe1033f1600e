/*
 * Dagger factory helper that builds a DAO from the database through DaoFactory, unwraps the result
 * with Checks3.unwrap, and casts it to PageSource.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DaoProviderModule2 implements Factory {
   public static PageSource provideDao(EvoDatabase database) {
      return (PageSource) Checks3.unwrap(DaoFactory.INSTANCE.createDao(database));
   }
}
