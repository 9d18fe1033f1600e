/*
 * Reports whether the active network has internet capability and pushes changes to registered
 * listeners. create gets the ConnectivityManager from a Context and wraps it in
 * DefaultNetworkMonitor. That class registers one default-network callback when the first listener
 * arrives and unregisters it when the last one leaves. On every available or lost event it reads
 * the state again from the active network instead of using the callback's network. Because of
 * that, listeners can receive the same state twice in a row.
 */
package uz.myid.android.sdk

import android.content.Context
import android.net.ConnectivityManager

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
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return DefaultNetworkMonitor(connectivityManager)
        }
    }
}

/**
 * Follows the default network: Connected while one with internet capability is available. The
 * system callback is registered while at least one listener is added.
 */
class DefaultNetworkMonitor(private val connectivityManager: ConnectivityManager) : NetworkMonitor {
    /**
     * As a set it ignores duplicate listeners. Being copy-on-write, it lets listeners be added or
     * removed while notifyListeners is iterating.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArraySet<NetworkMonitor.NetworkStateListener>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: android.net.Network) = notifyListeners(getCurrentState())
        override fun onLost(network: android.net.Network) = notifyListeners(getCurrentState())
    }

    override fun addListener(listener: NetworkMonitor.NetworkStateListener) {
        // Registration happens only when the set goes from empty to non-empty. Later listeners
        // join the callback that is already registered.
        if (listeners.isEmpty()) connectivityManager.registerDefaultNetworkCallback(callback)
        listeners.add(listener)
    }

    override fun removeListener(listener: NetworkMonitor.NetworkStateListener) {
        // Unregisters only when this call really removed a listener and left the set empty.
        // runCatching swallows any exception that unregisterNetworkCallback throws.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            runCatching { connectivityManager.unregisterNetworkCallback(callback) }
        }
    }

    override fun getCurrentState(): NetworkMonitor.NetworkState {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // The safe call yields a Boolean?, so missing capabilities give null, fail the == true
        // test and report Disconnected.
        val online = capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        return if (online) NetworkMonitor.NetworkState.Connected else NetworkMonitor.NetworkState.Disconnected
    }

    private fun notifyListeners(state: NetworkMonitor.NetworkState) {
        listeners.forEach { it.onStateChanged(state) }
    }
}
