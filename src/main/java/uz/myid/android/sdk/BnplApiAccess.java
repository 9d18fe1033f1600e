/*
 * Dagger Factory helper that gets the BnplApi from ServiceLocator6 for a module and passes it
 * through ProvisionChecks.requireNonNull.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public abstract class BnplApiAccess implements Factory {
  public static BnplApi getBnplApi(AppModule module) {
    return (BnplApi) ProvisionChecks.requireNonNull(ServiceLocator6.INSTANCE.provideBnplApi(module));
  }
}
