/*
 * Wraps an Int mode, and the aliases reuse instances, so DEFAULT, FIRST_ALIAS and ONE all hold 1.
 */
package uz.myid.android.sdk

@JvmInline
value class ViewMode(val value: Int) {

    companion object {
        val ONE = ViewMode(1)
        val TWO = ViewMode(2)
        val FIRST_ALIAS = ONE
        val SECOND_ALIAS = TWO
        val THREE = ViewMode(3)
        val DEFAULT = FIRST_ALIAS
    }
}
