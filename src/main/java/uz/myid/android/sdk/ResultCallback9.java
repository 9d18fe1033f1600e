/*
 * Callback that receives a permission request together with its list of permissions.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ResultCallback9 {
    void onResult(PermissionRequestInfo request, List permissions);
}
