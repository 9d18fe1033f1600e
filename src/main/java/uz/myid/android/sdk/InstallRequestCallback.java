/*
 * Completes a pending Task for one install request from a session-state bundle. After the base
 * class handles the bundle, a nonzero error code fails the task with InstallRequestException. A
 * zero code completes it with a result built from the manager, bundle and requestName.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class InstallRequestCallback extends InstallCallbackBase {
    public final String requestName;

    public final InstallManager manager;

    public InstallRequestCallback(InstallManager splitInstallManager, TaskCompletionSource taskCompletionSource, String requestName) {
        super(splitInstallManager, new CallbackName("OnRequestInstallCallback"), taskCompletionSource);
        this.manager = splitInstallManager;
        this.requestName = requestName;
    }

    @Override
    public final void onGetSessionState(Bundle bundle) {
        super.onGetSessionState(bundle);
        // The trySet calls leave an already completed task unchanged.
        if (InstallManager.getErrorCode(bundle) != 0) {
            this.completionSource.trySetException(new InstallRequestException(InstallManager.getErrorCode(bundle)));
        } else {
            this.completionSource.trySetResult(InstallManager.buildResult(this.manager, bundle, this.requestName));
        }
    }
}
