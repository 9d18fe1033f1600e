/*
 * Dagger factory helper that looks up the base URL for a key from NetworkModule2 and fails through
 * Preconditions.checkNotNull if none is returned.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class StringProvider implements Factory {

   public static String getString(final Key key) {
      final NetworkModule2 networkModule = NetworkModule2.INSTANCE;
      final String baseUrl =  networkModule.baseUrlOf(key);
      return (String) Preconditions.checkNotNull(baseUrl);
   }
}
