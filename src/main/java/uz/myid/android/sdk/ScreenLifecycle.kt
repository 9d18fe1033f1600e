package uz.myid.android.sdk

/**
 * A page hosted in a container fragment: the container tells its visible child when the page is
 * shown, hidden or asked to reload.
 */
interface ScreenLifecycle {
    fun onShow()

    fun onHide()

    fun onRefresh() {}
}
