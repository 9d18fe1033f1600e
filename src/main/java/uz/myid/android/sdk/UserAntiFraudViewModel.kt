package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.local.pref.store.SettingsStorage

/**
 * State of the user anti-fraud sheet, read from the stored user profile and phone.
 */
@HiltViewModel
class UserAntiFraudViewModel @Inject constructor(
    private val userDetailStorage: UserDetailStorageLegacy,
    private val settingsStorage: SettingsStorage
) : ViewModel() {

    private val state = MutableStateFlow(readState())

    val uiState: StateFlow<UserAntiFraudUiState> = state.asStateFlow()

    fun stateFlow(): StateFlow<UserAntiFraudUiState> = uiState

    private fun readState() = UserAntiFraudUiState(
        isIdentified = userDetailStorage.isIdentified == true,
        isFraud = userDetailStorage.isFraud,
        userName = listOfNotNull(userDetailStorage.firstName, userDetailStorage.secondName)
            .joinToString(" ").ifBlank { null },
        userPhoneNumber = settingsStorage.phoneNumber,
        userImageUrl = userDetailStorage.profilePicUrl,
        lastCallbackFinishedTimeSupport = settingsStorage.timeRequestedCallbackSupport.takeIf { it > 0 }
    )

    /**
     * No server method for a callback request stands in the project: the request only stores its
     * time (timeRequestedCallbackSupport), shown under the button.
     */
    fun requestCallback() {
        if (state.value.loadingRequestCallback) return
        state.update { it.copy(loadingRequestCallback = true) }
        settingsStorage.timeRequestedCallbackSupport = System.currentTimeMillis()
        state.update {
            it.copy(loadingRequestCallback = false, lastCallbackFinishedTimeSupport = settingsStorage.timeRequestedCallbackSupport)
        }
    }

    /** Rereads the profile, dropping what an earlier opening of the sheet showed. */
    fun clearState() {
        state.value = readState()
    }
}
