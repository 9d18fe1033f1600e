/*
 * Function object that hides the easy-PIN dialog through its view model.
 */
package uz.myid.android.sdk

class HideEasyPinDialogFunction(private val viewModel: PinCreationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.hideEasyPinDialog()
    }
}
