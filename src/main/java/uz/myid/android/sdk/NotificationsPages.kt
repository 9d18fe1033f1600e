package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.data.local.entity.Invoice

/*
 * The notifications screen's tab row and its two pages, written from NotificationsScreen's calls:
 * the pages read the stored notifications and the invoices through the screen's view model
 * (the same NotificationsViewModel2 of the back stack entry) and report a click by the stored push's
 * deep link (the bills page by its Invoice).
 */

/** The tabs in one row; each shows its title and, when positive, its badge count. */
@Composable
fun ItemList(
    items: List<ControlTab>,
    initialSelectedTabIndex: Int,
    onClickItem: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items.forEachIndexed { index, tab ->
            Text(
                text = stringResource(tab.title) + if (tab.badgeCount > 0) " ${tab.badgeCount}" else "",
                modifier = Modifier
                    .clickable { onClickItem(index) }
                    .padding(vertical = 8.dp),
                color = if (index == initialSelectedTabIndex) AppTheme.colors.text.primary else AppTheme.colors.text.secondary,
                style = AppTheme.typography.subtitle
            )
        }
    }
}

/** The stored notifications, newest first; the empty page when there are none. */
@Composable
fun NotificationsPage(
    onNotificationClick: (String) -> Unit,
    onInvoicePay: (Int, Int) -> Unit,
    onInvoiceReject: (Int) -> Unit,
    onClose: (Int) -> Unit,
    onDetailsClick: (Int) -> Unit,
    viewModel: NotificationsViewModel2 = hiltViewModel()
) {
    val items by remember(viewModel) { viewModel.notificationsRepository.observeItems() }
        .collectAsStateWithLifecycle(emptyList())
    if (items.isEmpty()) {
        EmptyNotificationsPage(
            title = stringResource(R.string.notifications_empty_title),
            description = stringResource(R.string.notifications_empty_description)
        )
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        itemsIndexed(items) { index, item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onNotificationClick(item.deeplink) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Text(text = item.title, color = AppTheme.colors.text.primary, style = AppTheme.typography.title)
                Text(text = item.message, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
            }
        }
    }
}

/**
 * The invoices (bills) the last fetch stored: service and amount. A tapped bill goes to its payment
 * (as the older invoice list's row did); its reject is sent by the view model, as the invoice
 * page's reject was.
 */
@Composable
fun BillsPage(
    onBillClick: (Invoice) -> Unit,
    viewModel: NotificationsViewModel2 = hiltViewModel()
) {
    val items by remember(viewModel) { viewModel.invoiceRepository.observeInvoices() }
        .collectAsStateWithLifecycle(emptyList())
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        itemsIndexed(items) { index, invoice ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onBillClick(invoice) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Text(text = invoice.serviceName, color = AppTheme.colors.text.primary, style = AppTheme.typography.title)
                Text(text = invoice.amount.toPlainString(), color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
                Text(
                    text = stringResource(R.string.invoice_reject),
                    modifier = Modifier.clickable { viewModel.rejectInvoice(invoice) }.padding(top = 8.dp),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
