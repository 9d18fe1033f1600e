/*
 * Inline wrapper around an Int mode value, with named constants for 0 through 3. Nothing checks
 * the range.
 */
package uz.myid.android.sdk

@JvmInline
value class SelectionMode(val value: Int) {

    companion object {
        val three: SelectionMode = SelectionMode(3)
        val one: SelectionMode = SelectionMode(1)
        val two: SelectionMode = SelectionMode(2)
        val zero: SelectionMode = SelectionMode(0)
    }
}
