package com.app.basemodule.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Connection kinds: none, Wi-Fi, mobile data (other transports count as mobile). */
object NetworkUtil {
    const val TYPE_NOT_CONNECTED = 0
    const val TYPE_WIFI = 1
    const val TYPE_MOBILE = 2

    @JvmStatic
    fun getConnectivityStatus(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return TYPE_NOT_CONNECTED
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return TYPE_NOT_CONNECTED
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TYPE_WIFI
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> TYPE_MOBILE
            else -> TYPE_NOT_CONNECTED
        }
    }
}
