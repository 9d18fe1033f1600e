/*
 * Holds the UI state for editing a home account's balance notification, seeded from the navigation
 * route, and lets the user save or delete it. Text edits go straight into the state flow. Save and
 * delete each set a busy flag, call the repository inside a coroutine, and emit NavigateBack
 * through the shared event flow. The busy flag is cleared when that coroutine completes, however
 * it ends. Analytics events record the save and cancel taps with the home id and amount.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.myhome.notification.balance.MyHomeBalanceNotificationScreenNavRoute

class BalanceNotificationViewModel(
    private val repository: HomeDao2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    fun dismissDeleteDialog() {
        state.update {
            it.copy(showDeleteConfirmation = false)
        }
    }

    /**
     * Property initializers run in declaration order, so navRoute must be read before state uses
     * its homeId and before init calls prefillBalance.
     */
    private val navRoute: MyHomeBalanceNotificationScreenNavRoute =
        savedStateHandle.toRoute<MyHomeBalanceNotificationScreenNavRoute>()

    val state: MutableStateFlow<MyHomeBalanceNotificationScreenUiState> = MutableStateFlow(
        MyHomeBalanceNotificationScreenUiState(
            homeId = this.navRoute.homeId
        )
    )
    private val events: MutableSharedFlow<BalanceNotificationEvent> = MutableSharedFlow()

    val eventFlow: SharedFlow<BalanceNotificationEvent> = events.asSharedFlow()

    init {
        prefillBalance()
    }

    fun prefillBalance() {
        val balance = navRoute.balance
        // With no balance in the route the defaults stay; otherwise the cursor is placed at the
        // end, so "150" gets selection 3.
        if (balance == null) return
        state.update {
            it.copy(
                inputAmount = TextFieldValue(
                    text = balance,
                    selection = TextRange(balance.length)
                )
            )
        }
        this.state.update {
            it.copy(existingBalance = balance)
        }
    }

    fun saveNotification() {
        val homeId = this.navRoute.homeId
        val amount = BigDecimal(
            this.state.value.amountText
        )
        // Analytics is sent before the save starts, using the amount parsed from the current text.
        sendEvent(
            HomeAnalyticsEvent.Payment(
                homeId,
                amount,
                HomeAnalyticsEvent.Button.HOME_PAYMENT_NOTIFY_BUTTON_SAVE
            )
        )

        this.state.update {
            it.copy(isSaving = true)
        }
        // NavigateBack is emitted only if saveBalance returns normally; if it throws, the emit is
        // skipped.
        scope.launch {
            val accountId = this@BalanceNotificationViewModel.navRoute.accountId
            val amount = BigDecimal(
                this@BalanceNotificationViewModel.state.value.amountText
            )
            this@BalanceNotificationViewModel.repository.saveBalance(
                accountId,
                amount
            )

            this@BalanceNotificationViewModel.events.emit(
                BalanceNotificationEvent.NavigateBack
            )
        }.invokeOnCompletion { _ ->
            this.state.update {
                // This runs on success, failure or cancellation, so the saving flag is always
                // cleared.
                it.copy(isSaving = false)
            }
        }
    }

    fun onAmountChanged(amount: TextFieldValue) {
        state.update {
            it.copy(inputAmount = amount)
        }
    }

    fun showDeleteDialog() {
        val homeId = this.navRoute.homeId
        // toBigDecimalOrNull skips the cancel analytics when the text is not a number, instead of
        // throwing.
        val amount = this.state.value.amountText.toBigDecimalOrNull()
        if (amount != null) {
            sendEvent(
                HomeAnalyticsEvent.Payment(
                    homeId,
                    amount,
                    HomeAnalyticsEvent.Button.HOME_PAYMENT_NOTIFY_BUTTON_CANCEL
                )
            )
        }

        // Analytics is still sent when the dialog is already open; only the repeated state update
        // is skipped.
        if (this.state.value.showDeleteConfirmation) {
            return
        }

        this.state.update {
            it.copy(showDeleteConfirmation = true)
        }
    }

    fun deleteNotification() {
        // Clears the dialog before confirming starts.
        dismissDeleteDialog()
        this.state.update {
            it.copy(isDeleting = true)
        }

        // Passes the route's accountId to confirm; as with saving, NavigateBack is emitted only if
        // that call returns normally.
        scope.launch {
            this@BalanceNotificationViewModel.repository.confirm(
                this@BalanceNotificationViewModel.navRoute.accountId
            )

            this@BalanceNotificationViewModel.events.emit(
                BalanceNotificationEvent.NavigateBack
            )
        }.invokeOnCompletion { _ ->
            this.state.update {
                // Cleared on any completion, the same way isSaving is.
                it.copy(isDeleting = false)
            }
        }
    }
}
