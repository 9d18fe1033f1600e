package uz.click.evo.screens.main.widget.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.myid.android.sdk.WidgetsSettingsRoute

/**
 * Registers the main page's widget settings (WidgetsSettingsNavRoute, which
 * ComposeNavigator.createWidgetsSettingsIntent opens): back leaves unchanged, onDismissed after a
 * change.
 */
fun NavGraphBuilder.widgetsSettingsNavGraph(onBack: () -> Unit, onDismissed: () -> Unit) {
    composable<WidgetsSettingsNavRoute> {
        WidgetsSettingsRoute(onBack = onBack, onDismissed = onDismissed)
    }
}
