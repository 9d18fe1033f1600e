package uz.myid.android.sdk

/**
 * Content with its own back stack: it says whether Back stays inside it, and goes back to its
 * start when its tab is selected again.
 */
interface ContentNavigator {
    fun canGoBack(): Boolean

    fun reselectContent()
}
