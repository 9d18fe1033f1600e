package uz.click.evo.ui.compose.root

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

/** Navigation state of the root screen's tabs: the tab nav controller and its destinations. */
class RootNavState(val navController: NavHostController) {

    val topLevelDestinations: List<ClickTopLevelDestination> = ClickTopLevelDestination.entries

    @Composable
    fun currentBackStackEntry(): State<NavBackStackEntry?> = navController.currentBackStackEntryAsState()

    /** Opens a tab, keeping one copy of it and saving/restoring the other tabs' state. */
    fun navigateToTopLevelDestination(destination: ClickTopLevelDestination) {
        navController.navigate(destination.getNavRoute()) {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}

@Composable
fun rememberRootNavState(rootNavController: NavHostController = rememberNavController()): RootNavState =
    remember(rootNavController) { RootNavState(rootNavController) }
