/*
 * Builds a cold Flow: each collector of observe() registers its own callback for VPN-transport
 * networks and unregisters it when collection stops. The callback keeps the set of VPN networks
 * currently available, and distinctUntilChanged drops repeated values, such as a second
 * onAvailable while one VPN is already up.
 */
package uz.myid.android.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether a VPN carries the device's traffic: true while any network with the VPN transport is up.
 */
class NetworkStatusSourceApi @Inject constructor(@ApplicationContext private val context: Context) {

    fun observe(): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val vpnNetworks = mutableSetOf<Network>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                vpnNetworks.add(network)
                trySend(true)
            }

            override fun onLost(network: Network) {
                vpnNetworks.remove(network)
                // The result comes from the set, not from this single loss. With two VPNs up,
                // losing one still sends true; losing both sends false.
                trySend(vpnNetworks.isNotEmpty())
            }
        }
        // Nothing is reported until a VPN appears, so the flow starts from "none".
        trySend(false)
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
