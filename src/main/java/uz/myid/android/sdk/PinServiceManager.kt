package uz.myid.android.sdk

/**
 * Keeps the mini app pinned by a deeplink (pinned=1) until its page is closed.
 */
interface PinServiceManager {
    fun pin(deeplink: String)

    fun unpin()
}
