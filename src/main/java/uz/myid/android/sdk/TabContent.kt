package uz.myid.android.sdk

/**
 * Content of a main-screen tab: told when its tab is selected and asked to reload.
 */
interface TabContent {
    fun refreshContent()

    fun onTabSelected()
}
