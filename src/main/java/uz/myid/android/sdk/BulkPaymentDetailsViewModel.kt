/*
 * Holds editable payment amounts for a chosen set of accounts and turns them into a bulk payment
 * request. On creation it reads the selected account ids from the navigation route, loads those
 * accounts from the repository and publishes them as state items. Both amount methods rebuild the
 * item list and change only the items whose account id matches. Submitting reads the state's valid
 * items, stores them as last payments and then emits their JSON as an event.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity
import uz.click.evo.screens.myhome.bulkpaymentdetails.MyHomeBulkPaymentDetailsNavRoute
import uz.click.evo.screens.myhome.bulkpaymentdetails.MyHomeBulkPaymentItem

class BulkPaymentDetailsViewModel(
    private val repository: MyHomePaymentDetailsRepository,
    override val systemInteractor: SystemInteractor,
    private val dispatchers: DispatcherProvider,
    override val analyticsManager: AnalyticsTracker,
    private val json: Json,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    private val navRoute: MyHomeBulkPaymentDetailsNavRoute = savedStateHandle.toRoute<MyHomeBulkPaymentDetailsNavRoute>()

    private val _state = MutableStateFlow(MyHomeBulkPaymentDetailsUiState())
    val state: StateFlow<MyHomeBulkPaymentDetailsUiState> = _state

    private val _events = MutableSharedFlow<BulkPaymentEvent>()
    /**
     * With the default settings there is no replay, so an event emitted while nothing collects it
     * is dropped.
     */
    val events: SharedFlow<BulkPaymentEvent> = _events

    init {
        // Loading starts as soon as the view model is built, so the items in state are filled in
        // asynchronously.
        loadAccounts()
    }

    private fun loadAccounts() {
        scope.launch {
            val selectedIds = navRoute.selectedAccountIds
            val accounts = repository.fetchAccounts(selectedAccountIds = selectedIds)
            val bulkPaymentAccounts = accounts.map { it.toBulkPaymentAccount() }
            _state.update { it.copy(items = bulkPaymentAccounts.toImmutableList()) }
        }
    }

    fun updateAccountAmount(accountId: Long, newValue: TextFieldValue) {
        // Every item whose id matches gets the new value. An unknown id gives a new list with the
        // same items.
        val updatedItems = _state.value.items.map { item ->
            if (item.account.id == accountId) {
                item.copy(amount = newValue)
            } else {
                item
            }
        }.toImmutableList()

        _state.update { it.copy(items = updatedItems) }
    }

    fun applySuggestedAmount(accountId: Long, suggestedAmount: String) {
        val updatedItems = _state.value.items.map { item ->
            if (item.account.id == accountId) {
                // The cursor is collapsed at the end of the text. For example, "15000" puts it at
                // 5, so further typing appends.
                val newAmount = TextFieldValue(
                    text = suggestedAmount,
                    selection = TextRange(suggestedAmount.length)
                )
                item.copy(amount = newAmount)
            } else {
                item
            }
        }.toImmutableList()

        _state.update { it.copy(items = updatedItems) }
    }

    fun submitBulkPayment() {
        scope.launch {
            // Builds the request payload and the entries stored as last payments off the main thread.
            val (bulkPaymentItemsJson, recentPayments) = withContext(dispatchers.io()) {
                val bulkPaymentItems = mutableListOf<MyHomeBulkPaymentItem>()
                val recentPayments = mutableListOf<MyHomeLastPaymentEntity>()
                // One timestamp is shared by every entry in this batch.
                val currentTimeMillis = System.currentTimeMillis()

                // The state is read once here, so edits made after this point are not part of the
                // submission.
                for (item in _state.value.validItems) {
                    val amount = item.amountText
                    bulkPaymentItems.add(
                        MyHomeBulkPaymentItem(
                            id = item.account.id,
                            amount = amount
                        )
                    )
                    recentPayments.add(
                        MyHomeLastPaymentEntity(
                            ownerAccountId = item.account.id,
                            hint = amount,
                            paymentDate = currentTimeMillis
                        )
                    )
                }

                // The right-hand json is the injected serializer. An empty list encodes as "[]".
                val json = json.encodeToString(bulkPaymentItems)
                json to recentPayments
            }

            // Last payments are saved before the event is emitted, so if saving throws, no event
            // is sent.
            repository.saveLastPayments(recentPayments)
            _events.emit(BulkPaymentEvent.BulkPaymentEventDetails(bulkPaymentItemsJson))
        }
    }
}
