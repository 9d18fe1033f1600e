package uz.myid.android.sdk

/**
 * The screen that hosts a mini app's page: bridge replies go to the page as native messages.
 */
interface WebPartNativeHost {
    fun postNativeMessage(json: String)
}
