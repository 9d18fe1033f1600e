/*
 * Backs the personal-details form. Setters normalise input into uiState: the birth date becomes up
 * to eight digits and names get a title-cased first letter. submitDetails reads that state, turns
 * the date into a number and runs the birth-date lookup and the profile update as two async jobs.
 * It emits UiEvent.Success once both finish. It puts the message of error -32098 into
 * errorMessage, and clears isSubmitting whenever its job completes. isLoading is a separate flag
 * changed only by showLoading and resetLoading.
 */
package uz.click.evo.screens.registration.personaldetails

import androidx.lifecycle.viewModelScope

import uz.myid.android.sdk.ScreenAction
import uz.myid.android.sdk.AnalyticsTracker
import uz.click.evo.core.base.BaseViewModel
import dates.DateFormatter
import details.PersonalDetailsState
import errors.ApiException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import java.util.Locale
import logging.LocaleConfiguration
import scope.async
import scope.launch
import uz.myid.android.sdk.SystemInteractor
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.WalletRepository

class PersonalDetailsViewModel(
    private val settingsRepository: SettingsRepository,
    private val walletRepository: WalletRepository,
    override val systemInteractor: SystemInteractor,
    localeConfiguration: LocaleConfiguration,
    override val analyticsManager: AnalyticsTracker,
) : BaseViewModel() {

    val uiState = MutableStateFlow(
        PersonalDetailsState(
            language = localeConfiguration.currentLanguage()
        )
    )

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val events = _uiEvent.asSharedFlow()



    /**
     * Runs on every completion of the submit job, whether success, error or cancellation, so
     * isSubmitting never stays true.
     */
    private fun onLoadFailed(throwable: Throwable?) {
        uiState.update {
            it.copy(isSubmitting = false)
        }
    }

    fun resetLoading() {
        uiState.update { it.copy(isLoading = false) }
    }

    fun setBirthDate(date: String) {
        // Non-digits are dropped and only eight digits are kept, e.g. "12.03.1990" becomes
        // "12031990".
        val filtered = date.filter { it.isDigit() }.take(8)
        uiState.update { it.copy(birthDate = filtered) }
    }

    fun setBirthDateMillis(millis: Long?) {
        // Null leaves the state unchanged.
        val millis = millis ?: return
        // Dots are removed so the stored value takes the digits-only form that setBirthDate keeps.
        val formatted = DateFormatter.format(millis).replace(".", "")
        uiState.update { it.copy(birthDate = formatted) }
    }

    fun setName(name: String) {
        // Only a lowercase first character is title-cased, e.g. "ali" becomes "Ali". The rest and
        // an empty string stay as they are.
        uiState.update {
            it.copy(
                name = name.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
            )
        }
    }

    /**
     * Same rule as setName.
     */
    fun setSurname(surname: String) {
        uiState.update {
            it.copy(
                surname = surname.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
            )
        }
    }

    fun submitDetails() {
        // The analytics event is sent before any work, even if the submit later fails.
        sendEvent(ScreenAction.Submit)
        // invokeOnCompletion on the launched job calls onLoadFailed after success, a rethrown
        // error or cancellation.
        viewModelScope
            .launch {
                // This snapshot is taken before isSubmitting is set, and both requests use it even
                // if fields change meanwhile.
                val state = uiState.value

                uiState.update {
                    it.copy(isSubmitting = true)
                }

                // A parse that yields null gives 0L. Otherwise time is divided by 1000, e.g.
                // 1000000000000 becomes 1000000000.
                val pBirthDate = DateFormatter.parse(state.birthDate)?.let { d ->
                    d.time / 1000
                } ?: 0L

                try {
                    coroutineScope {
                    // Both jobs are created before either is awaited. Their results are discarded
                    // and awaited only for completion or failure.
                    val birthDateInfoJob = async { walletRepository.getBirthDateInfo(pBirthDate) }

                    val updateProfileJob = async {
                        settingsRepository.updateProfile(
                            firstName = state.name,
                            lastName = state.surname,
                            birthDate = pBirthDate,
                            imageUrl = null,
                            email = null
                        )
                    }
                    birthDateInfoJob.await()
                    updateProfileJob.await()
                    }

                    // Reached only after both awaits return. emit suspends until current
                    // collectors take the event.
                    _uiEvent.emit(UiEvent.Success)
                } catch (e: ApiException) {
                    // Only error -32098 is shown in the form; any other error is rethrown
                    if (e.error.code != -32098) {
                        // The rethrown exception leaves the coroutine, and isSubmitting is still
                        // reset by the completion handler. Exceptions of other types are never
                        // caught here.
                        throw e
                    }
                    // Inside the update lambda, state is the current state, not the earlier
                    // snapshot.
                    val msg = e.error.message
                    uiState.update { state ->
                        state.copy(
                            errorMessage = msg
                        )
                    }
                }

            }
            .invokeOnCompletion(::onLoadFailed)
    }

    /**
     * submitDetails never sets isLoading, so callers pair this with resetLoading.
     */
    fun showLoading() {
        uiState.update { it.copy(isLoading = true) }
    }

}
