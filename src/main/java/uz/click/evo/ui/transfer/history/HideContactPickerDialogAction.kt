/*
 * Function value that calls the view model's hideContactPickerDialog on each invoke.
 */
package uz.click.evo.ui.transfer.history

internal class HideContactPickerDialogAction(
    private val viewModel: TransferHistoryViewModel
) : () -> Unit {
    override fun invoke(): Unit = viewModel.hideContactPickerDialog()
}
