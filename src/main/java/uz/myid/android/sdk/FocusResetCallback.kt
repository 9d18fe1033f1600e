/*
 * Takes a focus flag and a date of birth, passes the date to the auth view model, and on a change
 * made while focused calls the error listener with false and clears the input's focus.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.ui.component.InputView

class FocusResetCallback(private val screen: AuthScreen) : (Boolean, String) -> Unit {
    override fun invoke(focused: Boolean, dateOfBirth: String) {
        // This is read before onEvent, so the check below compares against the previous date.
        val currentDate = (screen.viewModel.uiState.value as AuthState).dateOfBirth
        screen.viewModel.onEvent(ChangeDateOfBirth(dateOfBirth))
        if (dateOfBirth != currentDate && focused) {
            DateOfBirthErrorListener(screen).invoke(false)
            (screen.birthDateInput.value as InputView).clearFocus()
        }
    }
}
