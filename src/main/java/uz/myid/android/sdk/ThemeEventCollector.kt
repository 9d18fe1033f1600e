/*
 * Turns each view-model effect into the matching navigation callback. For ThemePicked it first
 * picks the route by screen mode, then applies the chosen theme's mode.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.designsystem.navigation.ScreenMode

internal class ThemeEventCollector(
    private val onBackClick: () -> Unit,
    private val onMainMode: () -> Unit,
    private val onDemoMode: () -> Unit,
    private val onOfflineMode: (Boolean) -> Unit,
) : FlowCollector<PickThemeEvent> {
    override suspend fun emit(value: PickThemeEvent) {
        when (value) {
            is PickThemeEvent.NavigateBack -> onBackClick()
            is PickThemeEvent.ThemePicked -> {
                when (value.screenMode) {
                    ScreenMode.MAIN -> onMainMode()
                    ScreenMode.DEMO -> onDemoMode()
                    // Only the offline route receives offlineFlag.
                    ScreenMode.OFFLINE -> onOfflineMode(value.offlineFlag)
                }
                // Apply the selected theme's mode
                applyThemeMode(value.theme.mode)
            }
        }
    }
}
