package uz.myid.android.sdk

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.screens.notifications.NotificationsNavRoute

/**
 * Registers the notifications screen at NotificationsNavRoute (written from the decompiled
 * NotificationsNavigationKt.notificationsScreen): the back action and the pages' callbacks go to
 * NotificationsRoute in this order.
 */
fun NavGraphBuilder.notificationsScreen(
    onBackClick: () -> Unit,
    onBillsClick: (Invoice) -> Unit,
    onNotificationClick: (String) -> Unit,
    onInvoicePay: (Int, Int) -> Unit,
    onInvoiceReject: (Int) -> Unit,
    onClose: (Int) -> Unit,
    onDetailsClick: (Int) -> Unit,
) {
    composable<NotificationsNavRoute> {
        NotificationsRoute(
            onBackClick = onBackClick,
            onBillsClick = onBillsClick,
            onNotificationClick = onNotificationClick,
            onInvoicePay = onInvoicePay,
            onInvoiceReject = onInvoiceReject,
            onClose = onClose,
            onDetailsClick = onDetailsClick,
        )
    }
}
