/*
 * Receives a raw result list, exposes two helpers, and offers finish and request.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface TransferCallbacks {
    void onResult(List results);

    PermissionRationale getContextManager();

    PermissionRequestInfo getHostActivity();

    void finish();

    void request();
}
