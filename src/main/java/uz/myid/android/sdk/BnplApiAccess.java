package uz.myid.android.sdk;

public abstract class BnplApiAccess implements Provider3 {
  public static BnplApi getBnplApi(AppModule module) {
    // The provided instance goes through ProvisionChecks before it is returned.
    return (BnplApi) ProvisionChecks.requireNonNull(ServiceLocator6.INSTANCE.provideBnplApi(module));
  }
}
