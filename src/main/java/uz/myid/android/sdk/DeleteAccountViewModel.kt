/*
 * Keeps the state of the delete-account reason screen. It loads the reason list on creation,
 * toggles selected reason ids, tracks the free text and, on submit, joins both into one string
 * emitted as an effect. Each user action also sends an analytics event through sendEvent. The
 * state lives in a MutableStateFlow changed through update. Effects go out through a
 * MutableSharedFlow with no replay, so a submission emitted while nothing collects is not kept.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the delete account flow.
 * Holds the selection state and emits the joined selection on submit.
 */
public class DeleteAccountViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val deleteAccountRepository: ConfirmUseCase
) : BaseViewModel(heldRequestOtpVerification) {

    public val state: MutableStateFlow<DeleteAccountState> = MutableStateFlow(DeleteAccountState())

    public val events: MutableSharedFlow<DeleteAccountEffect> = MutableSharedFlow()

    init {
        // Called from init, so fetching starts as soon as the view model is built.
        loadAccounts()
    }

    public fun loadAccounts() {
        // The completion handler also runs when the job is cancelled or fetchAccounts throws, so
        // isLoading is cleared on every outcome.
        scope.launch {
            val accounts = deleteAccountRepository.fetchAccounts()
            state.update {
                it.copy(isLoading = false, reasons = accounts.toPersistentList())
            }
        }.invokeOnCompletion {
            // Runs on success and on failure alike.
            state.update { it.copy(isLoading = false) }
        }
    }

    public fun toggleSelection(id: String) {
        state.update {
            // add returns false when the id is already present, which turns the call into a
            // remove. For example, {a} toggled with a gives {}, and toggled with b gives {a, b}.
            val newSet = it.selectedIds.toMutableSet().apply {
                if (!add(id)) {
                    remove(id)
                }
            }
            it.copy(
                selectedIds = newSet.toPersistentSet()
            )
        }
        // The event is sent for both selecting and unselecting.
        sendEvent(ReasonSelect(id))
    }

    public fun onTextChanged(text: String) {
        // Clearing the field still updates otherText but sends no input event.
        if (text.isNotEmpty()) {
            sendEvent(ReasonInput(text))
        }
        state.update {
            it.copy(otherText = text)
        }
    }

    public fun submitSelection() {
        scope.launch {

            // The state is read once, so the selection and the text come from the same snapshot.
            val currentState = state.value
            val selectedReasons = currentState.selectedIds
            val customInput = currentState.otherText

            // For example, ids {a, b} with text "c" give "a, b, c". Blank text such as "  " is
            // dropped, giving "a, b". Ids keep the set's iteration order.
            val allReasons = (selectedReasons + listOfNotNull(customInput.takeIf { text -> text.isNotBlank() }))
                .joinToString(", ")
            sendEvent(DeleteAccountReasonsSubmittedEvent(allReasons))
            events.emit(DeleteAccountEffect.SubmitSelection(allReasons))
        }
    }

    public companion object
}
