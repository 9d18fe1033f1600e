/*
 * Background task that tells the asset module service a module has completed. It fetches the
 * service from the owner's connection manager. It then sends the package name, a bundle of the
 * module id and name, an options bundle, and a RetryingModuleCallback carrying the second
 * completion source and the result code.
 */
package uz.myid.android.sdk;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleNotifyTask extends TaskRunnable2 {

  public final int moduleId;
  public final String name;
  public final TaskCompletionSource completionSource2;
  public final int resultCode;
  public final AssetModuleClient owner;

  public ModuleNotifyTask(final AssetModuleClient owner, final TaskCompletionSource taskSource,
      final int moduleId,
      final String name, final TaskCompletionSource completionSource2,
      final int resultCode) {

    super(taskSource);
    this.moduleId = moduleId;
    this.name = name;
    this.completionSource2 = completionSource2;
    this.resultCode = resultCode;
    this.owner = owner;
  }

  @Override
  public final void execute() {
    try {
      final AssetModuleService svc =
          (AssetModuleService) AssetModuleClient.getConnectionManager(owner).getService();
      svc.notifyModuleCompleted(
          AssetModuleClient.getPackageName(owner), AssetModuleClient.createModuleBundle(moduleId, name),
          AssetModuleClient.createOptionsBundle(), new RetryingModuleCallback(owner, completionSource2,
              moduleId, name,
              resultCode));
    } catch (RemoteException e) {
      // A RemoteException is only logged; neither completion source is touched here.
      AssetModuleClient.getLogger().error(e, "notifyModuleCompleted");
    }
  }
}
