/*
 * Builds an IO scope from ScopeFactory, passes it through Checks3.check, and returns it as
 * AppScope.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ConfigProvider4 implements Factory {


   public static AppScope provideSettings() {
      return (AppScope)Checks3.check(ScopeFactory.INSTANCE.createIoScope());
   }
}
