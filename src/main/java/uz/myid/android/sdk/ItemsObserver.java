/*
 * Callback interface notified with a PermissionRationale and a list when items change.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ItemsObserver {
    void onItemsChanged(PermissionRationale permissionRationale, List list);
}
