package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import uz.click.evo.screens.demo.main.DemoMainNavRoute
import uz.click.evo.screens.demo.merchant.DemoMerchantServiceNavRoute
import uz.click.evo.screens.demo.more.DemoMiniAppsNavRoute

/**
 * The demo root's inner host, one destination per bottom-bar tab that has a screen; it starts at
 * the main tab. The callbacks come from DemoRootScreen in its order: the registration prompt, the
 * phone input, back to the main tab, the drawer, the services search and a mini app's deep link.
 */
@Composable
fun DemoNavHost(
    navController: NavHostController,
    modifier: Modifier,
    onRegisterClick: () -> Unit,
    onLaterClick: () -> Unit,
    onBackToMain: () -> Unit,
    onOpenMenu: () -> Unit,
    onServicesSearch: () -> Unit,
    onRouteSelected: (String) -> Unit,
) {
    NavHost(navController = navController, startDestination = DemoMainNavRoute, modifier = modifier) {
        // The demo main screen (DemoMainScreenKt.kt) is not in the build yet; until it is, its
        // destination stands empty so the host can start on it.
        composable<DemoMainNavRoute> {
        }
        // Completing a payment needs an account: it opens the registration prompt.
        composable<DemoMerchantServiceNavRoute> {
            DemoMerchantServiceRoute(onServiceComplete = onRegisterClick, onBack = onBackToMain)
        }
        composable<DemoMiniAppsNavRoute> {
            DemoMiniAppWidget(
                onDismiss = onBackToMain,
                onMaintenance = onRegisterClick,
                onMiniAppClick = onRouteSelected,
            )
        }
    }
}
