package uz.click.evo.screens.gamification

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** The gamification details (the drawer's level entry, the gamification-details deep link). */
fun NavGraphBuilder.gamificationDetailsScreen(
    onBack: () -> Unit,
    onOpenLink: (String) -> Unit,
) {
    composable<GamificationDetailsNavRoute> {
        GamificationDetailsRoute(onBack = onBack, onOpenLink = onOpenLink)
    }
}
