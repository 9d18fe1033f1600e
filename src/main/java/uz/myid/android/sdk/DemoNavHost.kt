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
        // The main tab: its actions and ads ask to register, sign-in opens the phone input, the avatar
        // the drawer; its mini apps go as on the mini-apps tab (see all, the search; a mini app, its link).
        composable<DemoMainNavRoute> {
            DemoMainRoute(
                onOpenRegistration = onRegisterClick,
                onOpenWebNeo = onLaterClick,
                onOpenProcessId = onServicesSearch,
                onOpenBillingHome = onOpenMenu,
                onOpenBillingBalance = { url -> url?.let(onRouteSelected) },
            )
        }
        // Completing a payment needs an account: it opens the registration prompt.
        composable<DemoMerchantServiceNavRoute> {
            DemoMerchantServiceRoute(onServiceComplete = onRegisterClick, onBack = onBackToMain)
        }
        // The favourite mini apps: "see all" opens the services search, a mini app the view model
        // sends on opens the registration prompt, one it opens goes by its deep link.
        composable<DemoMiniAppsNavRoute> {
            DemoMiniAppWidget(onDismiss = onServicesSearch, onMaintenance = onRegisterClick, onMiniAppClick = onRouteSelected)
        }
    }
}
