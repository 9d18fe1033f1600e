package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

internal class SupportWebPartViewModel(
    val interactor: SupportInteractor,
    private val loggingManager: ExceptionHandler,
    private val settingsStorageLegacy: UserPreferences,
    private val settingsRepository: ProfileService,
    private val userDetailStorageLegacy: ReceiptFields,
    systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    private var enabled: Boolean = true

    val sendErrorEvent = SingleLiveEvent<Boolean>()
    val emptyMessageEvent = SingleLiveEvent<Boolean>()
    val messageSentEvent = SingleLiveEvent<Boolean>()
    val limitReachedEvent = SingleLiveEvent<Boolean>()
    val submitClicked = SingleLiveEvent<Boolean>()

    val pickedSection = StateLiveData<SupportSection>()
    val phoneValid = StateLiveData<Boolean>()
    var phoneNumber: String = ""

    override val repository: SystemInteractor = systemInteractor

    private val mutableUiState = n2o.a(
        AvatarUiState(
            isFraud = userDetailStorageLegacy.isLocked,
            isEnabledSafeMode = SupportDefaults.getDefaultTypes()
        )
    )
    val uiState = qha.c(mutableUiState)

    init {
        pickedSection.value = SupportSection.MAIN
        observeUiState()
    }

    /**
     * Branches are checked in order. An empty refresh token reports emptyMessageEvent. Otherwise a
     * prior count above 0 with biometrics enabled reports the limit. Otherwise the message is
     * sent, and any result other than 0 reports sendErrorEvent.
     */
    fun submitMessage() {
        scope.d {
            // The count is fetched on every call, before any branch is chosen.
            val count = interactor.getSentMessagesCount()
            if (settingsStorageLegacy.getRefreshToken().isNullOrEmpty()) {
                emptyMessageEvent.n(true)
            } else if (count > 0 && settingsStorageLegacy.isBiometricEnabled() && !settingsStorageLegacy.getRefreshToken()
                    .isNullOrEmpty()
            ) {
                limitReachedEvent.n(true)
            } else {
                when (interactor.sendMessage()) {
                    0 -> messageSentEvent.n(true)
                    else -> sendErrorEvent.n(true)
                }
            }
        }
    }

    fun getSettingsPhone(): String {
        return settingsStorageLegacy.getRegion()
    }

    fun getCountryCode(): LanguageInfo {
        return LanguageInfo.from(settingsStorageLegacy.getUserPhone())
    }

    fun validatePhone() {
        val x = phoneNumber.length
        // Only the length is checked: exactly 9 characters counts as valid, and an empty number is
        // invalid.
        if (x == 9) {
            phoneValid.value = true
        } else {
            phoneValid.value = false
        }
    }

    fun notifySubmitClicked() {
        submitClicked.n(true)
    }

    fun pickSection(pickedSection: SupportSection) {
        this.pickedSection.value = pickedSection
    }

    private fun observeUiState() {
        settingsRepository.observeState()
            .l(settingsRepository.profileFlow()) { profile, levelInfo ->
                val levelUiState = levelInfo?.let {
                    UserLevelUiState(
                        currentLevel = it.currentLevel,
                        targetLevel = it.targetLevel
                    )
                }
                // Retries until compareAndSet succeeds, so a concurrent update is never
                // overwritten. Fields other than these three keep their values.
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
            .r()
            .J(scope)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object
}
