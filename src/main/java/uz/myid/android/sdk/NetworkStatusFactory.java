/*
 * Returns a status backed by the system connectivity manager when that service exists and
 * ACCESS_NETWORK_STATE is granted to the application context; otherwise it returns
 * NetworkStatus.alwaysTrue.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.net.ConnectivityManager;

public abstract class NetworkStatusFactory {
    public static final NetworkStatus createNetworkStatus(Context context) {
        Context applicationContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) PermissionChecker.getSystemService(applicationContext, ConnectivityManager.class);
        if (connectivityManager != null) {
            if (PermissionUtils.hasPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE")) {
                // An exception from building the connectivity-backed status also yields alwaysTrue
                // instead of propagating.
                try {
                    return new ConnectivityNetworkStatus(connectivityManager);
                } catch (Exception e) {
                    return NetworkStatus.alwaysTrue;
                }
            }
        }
        // Falls back to the default status when the manager or the permission is missing
        return NetworkStatus.alwaysTrue;
    }
}
