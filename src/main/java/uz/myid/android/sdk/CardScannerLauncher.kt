package uz.myid.android.sdk

/**
 * Starts the card scanner registered by the transfer history route; the scanned number comes back
 * through the callback given at registration.
 */
fun interface CardScannerLauncher {
    fun launch()
}
