/*
 * Backs the support screen. It sends one-shot events for submit results, keeps the picked section
 * and phone validity in live data, and exposes an avatar state flow. That flow is kept in step
 * with the profile repository from the moment the instance is built. Submitting checks the stored
 * refresh token, the biometric setting and the count of sent messages before the message is sent.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.utils.livedata.SingleLiveEvent

class SupportWebPartViewModel(
    val interactor: SupportInteractor,
    private val loggingManager: ExceptionHandler,
    private val settingsStorageLegacy: UserPreferences,
    private val settingsRepository: ProfileService,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel() {

    private var enabled: Boolean = true

    val sendErrorEvent = SingleLiveEvent<Boolean>()
    val emptyMessageEvent = SingleLiveEvent<Boolean>()
    val messageSentEvent = SingleLiveEvent<Boolean>()
    val limitReachedEvent = SingleLiveEvent<Boolean>()
    val submitClicked = SingleLiveEvent<Boolean>()

    val pickedSection = StateLiveData<SupportSection>()
    val phoneValid = StateLiveData<Boolean>()
    var phoneNumber: String = ""

    /**
     * Seeded from the stored fraud flag and SupportDefaults, and later filled with the profile
     * fields by observeUiState.
     */
    private val mutableUiState = MutableStateFlow(
        AvatarUiState(
            isFraud = userDetailStorageLegacy.isFraud,
            isEnabledSafeMode = SupportDefaults.isEnabled
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * The section is set before observation starts, so observers always see MAIN first.
     */
    init {
        pickedSection.value = SupportSection.MAIN
        observeUiState()
    }

    fun submitMessage() {
        scope.launch {
            // The count is fetched on every submit, even when the missing-token branch then
            // ignores it.
            val count = interactor.getSentMessagesCount()
            // A missing or empty refresh token takes priority and only posts emptyMessageEvent.
            if (settingsStorageLegacy.getRefreshToken().isNullOrEmpty()) {
                emptyMessageEvent.postValue(true)
            } else if (count > 0 && settingsStorageLegacy.isBiometricEnabled() && !settingsStorageLegacy.getRefreshToken()
                    .isNullOrEmpty()
            ) {
                // Any earlier sent message blocks a new one when biometrics are enabled.
                limitReachedEvent.postValue(true)
            } else {
                // A result code of 0 means success, and any other code posts sendErrorEvent.
                when (interactor.sendMessage()) {
                    0 -> messageSentEvent.postValue(true)
                    else -> sendErrorEvent.postValue(true)
                }
            }
        }
    }

    fun getSettingsPhone(): String {
        return settingsStorageLegacy.getRegion()
    }

    fun getCountryCode(): ShakeMode? {
        return ShakeMode.from(settingsStorageLegacy.getUserPhone())
    }

    fun validatePhone() {
        val x = phoneNumber.length
        // Only a length of exactly 9 characters counts as valid, with no check on which characters
        // are used.
        if (x == 9) {
            phoneValid.value = true
        } else {
            phoneValid.value = false
        }
    }

    fun notifySubmitClicked() {
        submitClicked.postValue(true)
    }

    fun pickSection(pickedSection: SupportSection) {
        this.pickedSection.value = pickedSection
    }

    private fun observeUiState() {
        // Every emission from either source updates the image, verification and level fields, and
        // retry() restarts the combined flow after any failure for as long as the scope lives.
        settingsRepository.observeState()
            .combine(settingsRepository.profileFlow()) { profile, levelInfo ->
                val levelUiState = levelInfo?.let {
                    UserLevelUiState(
                        currentLevel = it.currentLevel,
                        targetLevel = it.targetLevel
                    )
                }
                // The compare-and-set loop reapplies the copy if another writer changed the state
                // in between, so fields set elsewhere are not lost.
                while (true) {
                    val state = mutableUiState.value
                    if (mutableUiState.compareAndSet(
                            state,
                            state.copy(
                                imageUrl = profile.imageUrl,
                                isVerified = profile.isVerified,
                                userLevelUiState = levelUiState
                            )
                        )
                    ) {
                        break
                    }
                }
            }
            .retry()
            .launchIn(scope)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object
}
