package uz.myid.android.sdk

/**
 * A top-level section of the navigator screen (main, payment, transfer, more, reports), told when
 * it is shown again, when it is hidden, and when its tab is picked again while it shows.
 */
interface SectionFragment {
    fun onShown()
    fun onHidden() {}
    fun onReselected() {}
}
