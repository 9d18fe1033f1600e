/*
 * Drives a wallet registration step by exposing a state flow seeded from WalletRegisterState and a
 * flow of one-off events. On creation, the saved "OPENED" flag is copied into state. When continue
 * is pressed, that flag decides between creating a wallet from the profile's birth date and simply
 * moving on. A completion handler on the launched job then clears the loading flag.
 */
package uz.click.evo.ui.auth.wallet

import androidx.lifecycle.SavedStateHandle
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import uz.click.evo.core.base.LoggingManager
import walletstate.WalletRegisterState
import kotlinx.coroutines.launch
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.WalletRepository

class WalletRegisterInfoViewModel(
    loggingManager: LoggingManager,
    private val savedStateHandle: SavedStateHandle,
    private val walletRepository: WalletRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel(loggingManager) {

    private val mutableUiState = MutableStateFlow(WalletRegisterState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Has no replay, so an event reaches only collectors subscribed at the moment it is emitted.
     */
    private val mutableEvents = MutableSharedFlow<WalletRegisterInfoEvent>()
    val events = mutableEvents.asSharedFlow()

    init {
        loadOpenedFlag()
    }

    private suspend fun createWallet() {
        mutableUiState.update { it.copy(isLoading = true) }
        val profileInfo = settingsRepository.getProfileInfo()
        // With no birth date on the profile, no wallet is created, yet onContinueClicked still
        // emits ShowCreateWalletEvent afterwards.
        profileInfo.birthDate?.let {
            walletRepository.createWallet(it.toLong())
        }
    }

    // Runs when the launched job completes, whether it succeeded or failed.
    private fun finishLoading(throwable: Throwable?) {
        // Clearing here rather than inside createWallet also resets the flag when createWallet
        // throws.
        mutableUiState.update { it.copy(isLoading = false) }
    }

    fun loadOpenedFlag() {
        // A missing key reads as false, so onContinueClicked then emits NavigateNextEvent.
        val opened = savedStateHandle.get<Boolean>("OPENED") ?: false
        mutableUiState.update { it.copy(isOpened = opened) }
    }

    fun onContinueClicked() {
        coroutineScope.launch {
            // Reads the isOpened value that loadOpenedFlag copied into state.
            if (uiState.value.isOpened) {
                createWallet()
                mutableEvents.emit(WalletRegisterInfoEvent.ShowCreateWalletEvent)
            } else {
                mutableEvents.emit(WalletRegisterInfoEvent.NavigateNextEvent)
            }
        }.invokeOnCompletion(::finishLoading)
    }
}
