/*
 * Registers the Click Pass destination in a navigation graph and provides a way to navigate to it.
 * The route carries the online flag. The graph entry passes each caller-supplied callback
 * unchanged to ClickPassContent, which gets its view model from Hilt.
 */
package uz.myid.android.sdk

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import uz.click.evo.screens.clickpass.ClickPassRoute

// The Kotlin form of the decompiled ClickPassNavigationKt (which stays out of the build).

fun NavController.navigateToClickPass(isOnline: Boolean = true, builder: NavOptionsBuilder.() -> Unit = {}) {
    // The builder defaults to an empty block, so a plain call navigates with default options and
    // isOnline set to true.
    navigate(ClickPassRoute(isOnline), builder)
}

fun NavGraphBuilder.clickPassScreen(
    onBack: () -> Unit,
    onAbout: () -> Unit,
    onFinish: () -> Unit,
    onAddLoyaltyCard: () -> Unit,
    onLoyaltyCardClick: (LoyaltyCard, Boolean) -> Unit,
    onShowAllLoyaltyCards: (Boolean) -> Unit,
    onOpenUrl: (String) -> Unit,
    onAntiFraud: () -> Unit,
    onPaymentStatus: (ClickPassEvent) -> Unit,
) {
    // The destination is matched by the ClickPassRoute type, which is the same route
    // navigateToClickPass pushes.
    composable<ClickPassRoute> {
        ClickPassContent(
            onBack = onBack,
            onAbout = onAbout,
            onFinish = onFinish,
            onAntiFraud = onAntiFraud,
            onAddLoyaltyCard = onAddLoyaltyCard,
            onLoyaltyCardClick = onLoyaltyCardClick,
            onShowAllLoyaltyCards = onShowAllLoyaltyCards,
            onOpenUrl = onOpenUrl,
            onPaymentStatus = onPaymentStatus,
        )
    }
}
