/*
 * Callback that passes its stored option to onClick when invoked.
 */
package uz.myid.android.sdk

internal class ItemClickAction(
    private val onClick: (AmountOption) -> Unit,
    private val option: AmountOption
) : () -> Unit {
    override fun invoke() {
        onClick(option)
    }
}
