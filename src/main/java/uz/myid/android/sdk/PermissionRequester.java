/*
 * Tracks the status of one runtime permission in an observable state holder and launches the
 * request through an activity result launcher. The status is computed once at construction. It
 * changes only when refreshStatus or updateStatus is called, so callers refresh it, for example
 * after the launcher delivers a result.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;

import uz.myid.android.sdk.unnamed.CoroutineGuard;

public final class PermissionRequester implements PermissionState2 {
    public final String permissionName;

    public final Context context;

    public final Activity activity;

    public final MutableValueHolder2 statusFlow;

    public ActivityResultLauncher launcher;

    public PermissionRequester(
            final String permissionName, final Context context, final Activity activity) {
        this.permissionName = permissionName;
        this.context = context;
        this.activity = activity;

        this.statusFlow =
                ComposeStateHelper.createState(this.computeStatus(), null, 2, null);
    }

    @Override
    public String getPermissionName() {
        return this.permissionName;
    }

    @Override
    public void launchPermissionRequest() {
        // setLauncher must have been called first. Otherwise CoroutineGuard.fail is invoked with
        // the message below.
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.launch(getPermissionName());
        } else {
            CoroutineGuard.fail(
                    "ActivityResultLauncher cannot be null"
            );
        }
    }

    public final PermissionResult2 computeStatus() {
        if (PermissionChecks.isGranted(this.context, this.getPermissionName())) {
            return PermissionResult2.Granted.instance;
        } else {
            // Denied carries the rationale flag, which is computed against the activity rather
            // than the context.
            return new PermissionResult2.Denied(
                    PermissionChecks.shouldShowRationale(this.activity, this.getPermissionName()));
        }
    }

    @Override
    public PermissionResult2 getStatus() {
        return (PermissionResult2) this.statusFlow.getValue();
    }

    public void updateStatus(PermissionResult2 status) {
        this.statusFlow.setValue(status);
    }

    public final void refreshStatus() {
        this.updateStatus(this.computeStatus());
    }

    public final void setLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }
}
