/*
 * Returned by disposeViewModelEffect. Its dispose reports the sheet's disposal through
 * onSheetDisposed.
 */
package uz.myid.android.sdk

class ViewModelDisposable(
    private val viewModel: SettingsViewModel,
) : ir7 {

    override fun dispose() {
        viewModel.onSheetDisposed()
    }
}
