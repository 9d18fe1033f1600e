/*
 * Runs one permission request pass against a shared PermissionHolder. request records the normal
 * permissions that are already granted in the holder and collects the missing ones. If none are
 * missing it finishes; if an explanation is wanted and a callback is set, it hands over the
 * missing permissions without asking; otherwise it asks for the whole normal set. onRequestResult
 * merges the granted set with the returned list and asks again unless the merged set is empty.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PermissionRequest2 extends BasePermissionRequest {

    public PermissionRequest2(PermissionHolder permissionHolder) {
        super(permissionHolder);
    }

    @Override
    public void onRequestResult(List reqPermissions) {
        // Copied into a new set, so addAll leaves the holder's granted set untouched; e.g. granted
        // {A} and result [B] lead to a request for {A, B}.
        final HashSet grantedPermissions = new HashSet(permissionHolder.grantedPermissions);
        grantedPermissions.addAll(reqPermissions);

        if (!grantedPermissions.isEmpty()) {
            permissionHolder.requestPermissionsNow(grantedPermissions, this);
        } else {
            finish();
        }
    }

    @Override
    public void request() {
        ArrayList currentNotGranted = new ArrayList();

        for (String perm : (Set<String>) this.permissionHolder.normalPermissions) {
            if (PermissionRequestFactory.isGranted(permissionHolder.getContext(), perm)) {
                this.permissionHolder.grantedPermissions.add(perm);
            } else {
                currentNotGranted.add(perm);
            }
        }

        if (currentNotGranted.isEmpty()) {
            finish();

        } else {
            if (permissionHolder.explainBeforeRequest) {
                if (permissionHolder.explainCallback != null) {
                    // Cleared before the callback runs, so the next request() skips the
                    // explanation and asks directly.
                    permissionHolder.explainBeforeRequest = false;
                    permissionHolder.pendingPermissions.addAll(currentNotGranted);
                    ItemsObserver observer = permissionHolder.explainCallback;
                    observer.onItemsChanged(getScope(), (List<String>) currentNotGranted);
                    return;
                }
            }

            // Requests every normal permission, including ones just found granted, and not only
            // currentNotGranted.
            permissionHolder.requestPermissionsNow(permissionHolder.normalPermissions, this);
        }
    }
}
