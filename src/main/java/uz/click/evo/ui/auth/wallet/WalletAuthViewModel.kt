/*
 * Drives a wallet setup screen through a state flow of WalletRegisterState and a shared flow of
 * one-off navigation events. On creation it restores an "opened" flag from SavedStateHandle.
 * emitNavigationSteps then either signals the personalize screen when that flag is false, or sets
 * loading, syncs profile data, creates a wallet from the birth date and signals the add-card
 * screen. Loading is reset whenever the launched coroutine completes, including on failure or
 * cancellation.
 */
package uz.click.evo.ui.auth.wallet

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.WalletRepository
import uz.myid.android.sdk.ProfileService
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.WalletRegisterState

class WalletAuthViewModel(
    loggingManager: LoggingManager,
    private val savedStateHandle: SavedStateHandle,
    private val walletRepository: WalletRepository,
    private val settingsRepository: ProfileService,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {
    private val mutableUiState = MutableStateFlow(WalletRegisterState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<WalletScreenEvent>()
    val events = mutableEvents.asSharedFlow()

    init {
        restoreOpenedState()
    }

    private fun restoreOpenedState() {
        // A missing "OPENED" key counts as false, which sends the next navigation request to the
        // personalize screen.
        val opened = savedStateHandle.get<Boolean>("OPENED") ?: false
        mutableUiState.update { it.copy(opened = opened) }
    }

    private suspend fun fetchUserBirthDate() {
        mutableUiState.update { it.copy(loading = true) }
        // A null birthDate skips wallet creation, yet the caller still emits the add-card event
        // afterwards.
        settingsRepository.syncData().birthDate?.let {
            // await suspends until the Rx call finishes; an error thrown here ends the coroutine
            // before the add-card event is emitted.
            walletRepository.createWallet(it.toLong()).await()
        }
    }

    fun emitNavigationSteps() {
        viewModelScope.launch {
            if (!mutableUiState.value.opened) {
                mutableEvents.emit(WalletScreenEvent.PersonalizeScreenOpen.INSTANCE)
            } else {
                fetchUserBirthDate()
                mutableEvents.emit(WalletScreenEvent.AddCardScreenOpen.INSTANCE)
            }
        }.invokeOnCompletion { clearLoading(it) }
    }

    /**
     * The completion cause is not inspected, so loading is cleared the same way after success,
     * error or cancellation.
     */
    private fun clearLoading(throwable: Throwable?) {
        mutableUiState.update {
            it.copy(loading = false)
        }
    }
}
