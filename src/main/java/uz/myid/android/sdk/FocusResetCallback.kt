package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.auth.AuthScreen

class FocusResetCallback(private val screen: AuthScreen) : (Boolean, String) -> Unit {
    override fun invoke(focused: Boolean, dateOfBirth: String) {
        // This is read before onEvent so the comparison sees the value from before this change.
        val currentDate = screen.viewModel.state.value.dateOfBirth
        screen.viewModel.onEvent(ChangeDateOfBirth(dateOfBirth))
        if (dateOfBirth != currentDate && focused) {
            screen.onDateChanged()
            screen.birthDateInput.clearFocus()
        }
    }
}
