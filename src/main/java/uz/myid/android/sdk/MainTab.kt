package uz.myid.android.sdk

/**
 * A tab of the main screen's bottom bar (MiniAppContainerFragment): told when its tab is selected
 * and when it is selected again while it shows. Written from its implementer.
 */
interface MainTab {
    fun onTabSelected()

    fun onTabReselected()
}
