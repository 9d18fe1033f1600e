/*
 * Drives an onboarding flow whose steps are NAME, REGIONS, GENDER_PICKER and ADD_NEW_CARD, held in
 * a state flow, while live data holders collect the profile fields. submitRegistration saves those
 * fields through the profile service and then moves on from whatever step is current at that
 * moment. loadRegions fetches the region list once and reuses it afterwards. VPN status is
 * collected from construction onward, and one-shot name and toggle events go out through shared
 * flows.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.repository.AuthRepository

class OnboardingViewModel(
    private val authRepository: AuthRepository,
    private val vpnDetectUseCase: NetworkStatusSourceApi,
    private val settingsRepository: ProfileService,
    loggingManager: ExceptionHandler,
    systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    /**
     * Only the step-shown methods below read or write this flag.
     */
    private var hasShownStep = false
    private val stepState = MutableStateFlow(PersonalizeStep.NAME)
    val stepStateFlow = stepState.asStateFlow()

    val firstName = StateLiveData<String>()
    val lastName = StateLiveData<String>()
    val birthDate = StateLiveData<Calendar>()
    val region = StateLiveData<RegionResponse>()
    val gender = StateLiveData<Gender>()
    val loadingState = StateLiveData<Boolean>()
    val vpnDetected = StateLiveData<Boolean>()
    /**
     * With default settings there is no replay, so an event emitted while nothing collects is
     * lost.
     */
    val nameEvents = MutableSharedFlow<Boolean>()
    val toggleEvents = MutableSharedFlow<Boolean>()
    val regions = StateLiveData<List<RegionResponse>>()

    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the view model is cleared.
            vpnDetectUseCase.observe().collect { detected ->
                vpnDetected.value = detected
            }
        }
    }

    override val repository: SystemInteractor = systemInteractor

    fun submitName() {
        scope.launch {
            nameEvents.emit(true)
        }
    }

    /**
     * NAME maps to UserInfoSkipClicked, and every other step, ADD_NEW_CARD included, maps to
     * ChooseCitySkipClicked.
     */
    fun currentStep(): AnalyticsEvent7 {
        return if (stepState.value == PersonalizeStep.NAME) {
            AnalyticsEvent7.UserInfoSkipClicked
        } else {
            AnalyticsEvent7.ChooseCitySkipClicked
        }
    }

    fun markStepShown() {
        hasShownStep = true
    }

    fun isStepShown(): Boolean {
        return hasShownStep
    }

    fun setStepShown(value: Boolean) {
        hasShownStep = value
    }

    fun showAddNewCard() {
        stepState.update { PersonalizeStep.ADD_NEW_CARD }
    }

    fun showGenderPicker() {
        stepState.update { PersonalizeStep.GENDER_PICKER }
    }

    fun showNameStep() {
        stepState.update { PersonalizeStep.NAME }
    }

    fun showRegionsStep() {
        stepState.update { PersonalizeStep.REGIONS }
    }

    fun emitVpnToggle(value: Boolean) {
        scope.launch {
            toggleEvents.emit(value)
        }
    }

    fun loadRegions() {
        // A cached non-empty list skips the network call, while a null or empty list causes a
        // fetch.
        if (regions.value != null && regions.value?.isNotEmpty() == true) {
            stepState.update { PersonalizeStep.REGIONS }
            return
        }
        scope.launch {
            // Takes only the first emission. If the stream completes empty, firstOrError fails and
            // the step is left unchanged.
            regions.value = authRepository.getRegionList().firstOrError().await()
            stepState.update { PersonalizeStep.REGIONS }
        }
    }

    fun submitRegistration() {
        loadingState.value = true
        scope
            .launch {
                // Whole seconds since the epoch, so 86_400_000 ms gives 86_400. It is null when no
                // date was picked.
                val days = birthDate.value?.let {
                    it.timeInMillis / 1000L
                }
                settingsRepository.changeProfileInfo(
                    firstName = firstName.value,
                    lastName = lastName.value,
                    birthDate = days,
                    regionCode = region.value?.code,
                    gender = gender.value?.abbr,
                )
                // Read after the save finishes. NAME loads regions, REGIONS opens the gender
                // picker, GENDER_PICKER opens add-new-card, and ADD_NEW_CARD stays where it is.
                when (stepStateFlow.value) {
                    PersonalizeStep.NAME -> {
                        loadRegions()
                    }

                    PersonalizeStep.REGIONS -> {
                        showGenderPicker()
                    }

                    PersonalizeStep.GENDER_PICKER -> {
                        showAddNewCard()
                    }

                    else -> Unit
                }
            }.invokeOnCompletion(::onFailure)
    }

    /**
     * Used as a completion handler, so it clears loading after success, failure or cancellation
     * alike, and it ignores the throwable.
     */
    private fun onFailure(e: Throwable?) {
        loadingState.value = false
    }
}
