package uz.click.evo.screens.search

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import uz.click.evo.data.local.entity.TransferChat
import uz.myid.android.sdk.IndoorPayData
import uz.myid.android.sdk.PayData

/*
 * The main search's graph, as SearchNavigation.java decompiles it (that file stays out of the
 * build).
 */

fun NavController.navigateToSearch(
    latitude: Float? = null,
    longitude: Float? = null,
    builder: NavOptionsBuilder.() -> Unit = {},
) {
    navigate(SearchNavRoute(latitude, longitude), builder)
}

fun NavGraphBuilder.searchScreen(
    onOpenDeepLink: (String) -> Unit,
    onOpenIndoorPayment: (IndoorPayData) -> Unit,
    onOpenPayment: (PayData) -> Unit,
    onOpenQrService: (Long) -> Unit,
    onOpenTransferBetween: () -> Unit,
    onOpenTransferMessage: (TransferChat, String?, String) -> Unit,
    onShowFraudAlert: () -> Unit,
    onShowIdentificationAlert: (String) -> Unit,
    onUpdate: () -> Unit,
    onBackClick: () -> Unit,
) {
    composable<SearchNavRoute> {
        SearchRoute(
            onOpenDeepLink = onOpenDeepLink,
            onOpenIndoorPayment = onOpenIndoorPayment,
            onOpenPayment = onOpenPayment,
            onOpenQrService = onOpenQrService,
            onOpenTransferBetween = onOpenTransferBetween,
            onOpenTransferMessage = onOpenTransferMessage,
            onShowFraudAlert = onShowFraudAlert,
            onShowIdentificationAlert = onShowIdentificationAlert,
            onUpdate = onUpdate,
            onBackClick = onBackClick,
        )
    }
}
