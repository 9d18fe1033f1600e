package uz.myid.android.sdk

/**
 * Starts the identification flow registered by the transfer history route; its result comes back
 * through the callback given at registration.
 */
fun interface IdentificationLauncher {
    fun launch()
}
