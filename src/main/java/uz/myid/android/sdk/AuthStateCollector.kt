package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.ui.component.ButtonView

/**
 * Collects the screen's uiState: the continue button is enabled only for a valid form.
 */
internal suspend fun AuthStateCollector(
    screen: AuthScreen,
) {
    screen.viewModel.uiState.collect { state ->
        // All four flags follow enabled together, so a disabled button ignores taps, long presses
        // and focus.
        val button = screen.continueButton.value as ButtonView
        val enabled = (state as AuthState).enabled
        button.isClickable = enabled
        button.isEnabled = enabled
        button.isFocusable = enabled
        button.isLongClickable = enabled
    }
}
