package uz.click.evo.ui.compose.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.screens.gamification.GamificationDetailsNavRoute
import uz.click.evo.screens.main.mainPage
import uz.click.evo.screens.profile.PersonalInfoRoute
import uz.click.evo.screens.settings.SettingsRoute
import uz.click.evo.screens.support.TechnicalSupportRoute

/**
 * Nav host of the root screen's tabs, starting at startDestination. The tab graphs register their
 * routes here as their screens come into the build (see the README's list of routes not yet
 * joined); parentNavController opens the screens outside the tabs.
 */
@Composable
fun RootNavHost(
    navController: NavHostController,
    parentNavController: NavHostController,
    startDestination: Route,
    onOpenDrawer: () -> Unit,
    onAiAssistantClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        mainPage(onOpenDrawer)
        merchantServiceTab()
        transferHistoryTab()
        reportListTab()
        miniAppsTab()
    }
}

fun NavController.navigateToSettings() {
    navigate(SettingsRoute(ScreenMode.MAIN))
}

/** Back to the root screen on the outer graph (its one caller, the drawer, is on it); clearBackStack drops everything above it. */
fun NavController.navigateToHome(clearBackStack: Boolean) {
    navigate(RootNavRoute()) {
        if (clearBackStack) {
            popUpTo<RootNavRoute> { inclusive = true }
        }
        launchSingleTop = true
    }
}

fun NavController.navigateToTechnicalSupport() {
    navigate(TechnicalSupportRoute)
}

fun NavController.navigatePersonalInfo() {
    navigate(PersonalInfoRoute)
}

fun NavController.navigateToGamificationDetails() {
    navigate(GamificationDetailsNavRoute)
}
