package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import uz.click.evo.screens.demo.main.DemoMainNavRoute
import uz.click.evo.screens.demo.merchant.DemoMerchantServiceNavRoute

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
        // The main and mini-apps tabs' screens (DemoMainScreenKt.kt, DemoMiniAppWidget.kt) are not
        // in the build yet. Until they are, the main tab's destination stands empty so the host can
        // start on it, and the mini-apps tab registers none.
        composable<DemoMainNavRoute> {
        }
        // Completing a payment needs an account: it opens the registration prompt.
        composable<DemoMerchantServiceNavRoute> {
            DemoMerchantServiceRoute(onServiceComplete = onRegisterClick, onBack = onBackToMain)
        }
    }
}
