/*
 * Retries a module-completed notification after an error. Each failure removes the pending task
 * from the owner's connection manager and logs the error code. While the count is above zero, it
 * asks the service to notify again with one fewer retry.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A {@link ModuleCallback} that, on error, repeats the {@code notifyModuleCompleted}
 * request via the {@link ModuleService} that registered it, while retries remain.
 */
public final class RetryingModuleCallback extends ModuleCallback {

    public final ModuleService owner;
    public final int moduleId;
    public final String moduleName;
    /**
     * This field never changes; the count goes down only through the retriesLeft - 1 passed to the
     * next notify request.
     */
    public final int retriesLeft;

    public RetryingModuleCallback(ModuleService service, TaskCompletionSource downloadTaskCompletionSource,
                                  int moduleId, String moduleName,
                                  int retries) {
        super(service, downloadTaskCompletionSource);
        owner = service;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.retriesLeft = retries;
    }

    @Override
    public final void onError(Bundle bundle) {
        // The failed request's completion source is removed first, so it no longer sits with the
        // connection manager when the retry starts.
        ModuleService.connectionManager(owner).removeTask(completionSource);
        // The logged code is read from the "error_code" key, and Bundle.getInt gives 0 when that
        // key is absent.
        ModuleService.logger().info(
                "onError(%d), retrying notifyModuleCompleted...", new Object[]{bundle.getInt(
                        "error_code")});
        // With a count of 2, an error here requests again with 1. With a count of 0, onError only
        // removes the task and logs.
        if (retriesLeft > 0) {
            ModuleService.notifyModuleCompleted(owner, moduleId, moduleName, retriesLeft - 1);
        }
    }
}
