/*
 * Turns a JSON list of payment services passed in the navigation route into items with editable
 * amount text, kept in a StateFlow for the UI. The UI changes amounts by account, then asks for
 * the result, which serializes the filtered items back to JSON and sends it as a one-off event.
 * Loading starts from init, and both decoding and encoding run on the IO dispatcher with the same
 * Json instance.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.math.BigDecimal
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import uz.click.evo.data.remote.response.payment.MultiPaymentServiceDto
import uz.click.evo.screens.multi.payments.details.MultiPaymentsNavRoute

class MultiPaymentsViewModel(
    override val systemInteractor: SystemInteractor,
    private val dispatchers: DispatcherProvider,
    override val analyticsManager: AnalyticsTracker,
    private val json: Json,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * The typed route is read from saved state once, so servicesJson stays fixed for the life of
     * this view model.
     */
    private val navRoute = savedStateHandle.toRoute<MultiPaymentsNavRoute>()
    private val servicesJson = navRoute.multiPaymentServicesJson

    private val stateHolder = MutableStateFlow(MultiPaymentsUiState())
    val uiState: StateFlow<MultiPaymentsUiState>
        get() = stateHolder

    // Emits the edited services serialized as JSON
    private val eventHolder = MutableSharedFlow<MultiPaymentsEvent>()
    /**
     * With no replay or buffer, a result emitted while nobody collects is lost rather than
     * delivered later.
     */
    val eventFlow: SharedFlow<MultiPaymentsEvent>
        get() = eventHolder

    init {
        loadServices()
    }

    private fun loadServices() {
        scope.launch {
            val items = withContext(dispatchers.io()) {
                // An empty JSON array gives an empty item list.
                val serviceDtos = json.decodeFromString<List<MultiPaymentServiceDto>>(servicesJson)
                serviceDtos.map { dto ->
                    MultiPaymentItem(
                        details = ServiceInfo2(
                            id = dto.id,
                            serviceId = dto.serviceId,
                            serviceTitle = dto.serviceTitle,
                            account = dto.account,
                            logo = dto.logo,
                            params = dto.params,
                            maintenance = dto.maintenance,
                            cardTypes = dto.cardTypes
                        ),
                        inputAmount = TextFieldValue(dto.amount.toString())
                    )
                }.toPersistentList()
            }
            // Only items is replaced; the other fields of the state are kept.
            stateHolder.update { it.copy(items = items) }
        }
    }

    /**
     * Items are matched by account, so every item with that account gets the new text and the rest
     * stay as they are; for accounts A and B, updateItemAmount("B", "5000") changes only B.
     */
    fun updateItemAmount(account: String, newValue: TextFieldValue) {
        val updatedItems = stateHolder.value.items.map { item ->
            if (item.details.account == account) {
                item.copy(inputAmount = newValue)
            } else {
                item
            }
        }.toPersistentList()
        stateHolder.update { state ->
            state.copy(items = updatedItems)
        }
    }

    fun emitServicesJson() {
        scope.launch {
            val resultJson = withContext(dispatchers.io()) {
                // Only filteredItems are sent, so which items reach the result is decided by
                // MultiPaymentsUiState, not by this method.
                val currentItems = stateHolder.value.filteredItems
                val dtos = currentItems.map { item ->
                    MultiPaymentServiceDto(
                        id = item.details.id,
                        serviceId = item.details.serviceId,
                        serviceTitle = item.details.serviceTitle,
                        cardTypes = item.details.cardTypes,
                        account = item.details.account,
                        amount = item.amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                        logo = item.details.logo,
                        params = item.details.params,
                        maintenance = item.details.maintenance
                    )
                }
                json.encodeToString(dtos)
            }
            // The event is emitted after returning from the IO context.
            eventHolder.emit(MultiPaymentsEvent.MultiPaymentsResult(resultJson))
        }
    }
}
