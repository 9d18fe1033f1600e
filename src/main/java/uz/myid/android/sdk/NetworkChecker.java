package uz.myid.android.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Utility object for checking network availability.
 */
public final class NetworkChecker {

    public static final uz.myid.android.sdk.NetworkChecker INSTANCE = new uz.myid.android.sdk.NetworkChecker();

    /**
     * Checks if the active network uses a WIFI, CELLULAR or VPN transport.
     *
     * @param context The context used to access system services.
     * @return `true` if the active network uses one of these transports, `false` otherwise.
     */
    public final boolean isNetworkAvailable(Context context) {
        // The string is the value of Context.CONNECTIVITY_SERVICE; getActiveNetwork needs the
        // ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm != null) {
            // Null capabilities give false.
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc != null) {
                // Other transports such as Ethernet give false.
                return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        }
        return false;
    }
}
