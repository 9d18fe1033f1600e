/*
 * Gives a cold Flow of VPN connectivity: true when a matching network becomes available and false
 * when one is lost. Each collector registers its own callback, which is unregistered when
 * collection ends. If the system service is unavailable, the flow completes without emitting.
 */
package uz.myid.android.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusSource(
    private val context: Context
) : NetworkStatusSourceApi {
    override fun observeStatus(): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager == null) {
            channel.close()
            return@callbackFlow
        }

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend, which matters because the callback runs on a system
                // thread outside the coroutine.
                channel.trySend(true)
            }

            override fun onLost(network: Network) {
                channel.trySend(false)
            }
        }

        // Only VPN networks are observed
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()

        // Android also reports networks that already match, so a VPN that is already up gives an
        // early true.
        connectivityManager.registerNetworkCallback(request, callback)
        // This keeps the flow open until the collector cancels, then removes the callback so it is
        // not leaked.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
