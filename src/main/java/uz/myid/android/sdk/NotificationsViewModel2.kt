/*
 * Drives the notifications screen. It picks the starting tab from the navigation route and keeps
 * the badges on the first two tabs in step with the notification and invoice repositories. It
 * reloads invoices at start, on push messages and after a reject. All work runs in viewModelScope,
 * so it ends when the view model is cleared. Screen data lives in one MutableStateFlow, and after
 * construction only observeState writes to it.
 */
package uz.myid.android.sdk

import androidx.navigation.toRoute
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.screens.notifications.NotificationsNavRoute

class NotificationsViewModel2(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    val invoiceRepository: InvoiceSource,
    val notificationsRepository: NotificationRepository,
    val stateHandle: SavedStateHandle,
    var pushMessageController: PushMessageController,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Decoded from the saved-state arguments; its openInvoicePage flag chooses the starting tab.
     */
    val navRoute = stateHandle.toRoute<NotificationsNavRoute>()

    /**
     * openInvoicePage true starts on tab 1, whose badge counts invoices; otherwise the screen
     * starts on tab 0.
     */
    val state = MutableStateFlow(
        NotificationsState(
            selectedTabIndex = if (navRoute.openInvoicePage) 1 else 0
        )
    )

    init {
        // Each of these three calls launches its own coroutine and returns at once, so none of
        // them waits for another.
        observeState()
        loadInvoices()
        observePushMessages()
    }

    fun observePushMessages() {
        // Only events that are PushMessage trigger an invoice reload; any other event from the
        // controller is ignored.
        pushMessageController.events()
            .onEach { if (it is PushMessage) loadInvoices() }
            .launchIn(viewModelScope)
    }


    fun observeState() {
        // combine emits only after both flows have produced a value, then again whenever either
        // one changes, and each emission rewrites the badges.
        combine(
            notificationsRepository.observeNotifications().retryEx(),
            invoiceRepository.observeInvoices().retryEx(),
        ) { notificationCount, invoiceCount ->
            state.update {
                // Tab 0 gets the notification count as given, tab 1 gets the size of the invoice
                // list, and any further tab keeps its badge; for example 3 notifications and 2
                // invoices give badges 3 and 2.
                it.copy(
                    tabs = it.tabs.mapIndexed { index, citizenTypeTab ->
                        when (index) {
                            0 -> citizenTypeTab.copy(
                                badgeCount = notificationCount
                            )

                            1 -> citizenTypeTab.copy(
                                badgeCount = invoiceCount.size
                            )

                            else -> citizenTypeTab
                        }
                    }.toPersistentList()
                )
            }
        }.launchIn(viewModelScope)
    }

    private fun loadInvoices() {
        // Launched and not awaited; the return value of fetchInvoices is not used here.
        viewModelScope.launch {
            invoiceRepository.fetchInvoices()
        }
    }

    /** A bill's reject (invoice.reject); the list is fetched again once the server took it. */
    fun rejectInvoice(invoice: Invoice) {
        viewModelScope.launch {
            // runCatching keeps a failure inside the coroutine; if rejectInvoice throws,
            // fetchInvoices is skipped, so the list is refetched only after a reject that returned
            // normally.
            runCatching {
                invoiceRepository.rejectInvoice(invoice.invoiceId)
                invoiceRepository.fetchInvoices()
            }
        }
    }

    fun syncNotifications() {
        viewModelScope.launch {
            // A failure of sync is caught here and is not passed on to the state or the caller.
            runCatching { notificationsRepository.sync() }
        }
    }

    fun clearNotifications() {
        viewModelScope.launch {
            // Launched and not awaited, so the caller gets no result or completion signal.
            notificationsRepository.clear()
        }
    }

}
