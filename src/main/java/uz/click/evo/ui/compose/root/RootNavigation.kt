package uz.click.evo.ui.compose.root

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import uz.click.evo.ui.navigator.menu.MenuEvent
import uz.myid.android.sdk.RootRoute

/**
 * Registers the root destination for RootNavRoute with no argument type mappings and no deep
 * links. The screen content forwards every callback to RootRoute.
 */
fun NavGraphBuilder.setupRootNavHost(
    navController: NavHostController,
    onOpenMyCards: () -> Unit,
    onOpenAccount: () -> Unit,
    onOpenCard: (Long) -> Unit,
    onOpenHome: () -> Unit,
    onOpenIndoor: () -> Unit,
    onOpenBanner: (MenuEvent) -> Unit,
) {
    // Content of the root destination; the scope and back stack entry are not used.
    composable<RootNavRoute> {
        RootRoute(
            navController = navController,
            onOpenMyCards = onOpenMyCards,
            onOpenAccount = onOpenAccount,
            onOpenCard = onOpenCard,
            onOpenHome = onOpenHome,
            onOpenIndoor = onOpenIndoor,
            onOpenBanner = onOpenBanner,
        )
    }
}
