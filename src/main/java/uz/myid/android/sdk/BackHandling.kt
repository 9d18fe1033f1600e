package uz.myid.android.sdk

/**
 * A page that handles Back itself while it has somewhere to go back to; its container asks
 * canGoBack first and then calls goBack.
 */
interface BackHandling {
    fun canGoBack(): Boolean

    fun goBack() {}
}
