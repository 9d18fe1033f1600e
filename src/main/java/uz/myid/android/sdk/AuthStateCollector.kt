package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.auth.AuthScreen

/**
 * Suspends until reduceFlow returns, passing the screen's uiState to AuthButtonStateUpdater.
 */
internal suspend fun AuthStateCollector(
    screen: AuthScreen,
) {
    reduceFlow(
        value = screen.viewModel.value.uiState,
        bridge = AuthButtonStateUpdater(screen, null)
    )
}
