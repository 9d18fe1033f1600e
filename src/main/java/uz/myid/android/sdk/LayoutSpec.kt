/*
 * Pairs a size with an ItemMatcher style. The companion holds two mode constants.
 */
package uz.myid.android.sdk

class LayoutSpec(
    val size: Int,
    val style: ItemMatcher,
) {
    companion object {
        internal val modeNone: Int = 0
        internal val modeEnabled: Int = 1
    }
}
