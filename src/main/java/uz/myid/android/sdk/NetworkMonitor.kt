package uz.myid.android.sdk

import android.content.Context
import android.net.ConnectivityManager

/**
 * Listeners are told of Connected and Disconnected changes; getCurrentState reads the state on
 * demand.
 */
interface NetworkMonitor {
    fun addListener(listener: NetworkStateListener)
    fun removeListener(listener: NetworkStateListener)
    fun getCurrentState(): NetworkState

    interface NetworkStateListener {
        fun onStateChanged(state: NetworkState)
    }

    sealed class NetworkState {
        object Connected : NetworkState()
        object Disconnected : NetworkState()
    }

    companion object {
        fun create(context: Context): NetworkMonitor {
            // The cast throws if the service is null.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return DefaultNetworkMonitor(connectivityManager)
        }
    }
}
