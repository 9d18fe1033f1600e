package uz.click.evo.ui.navigator.menu

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.myid.android.sdk.BaseViewModel3
import uz.myid.android.sdk.ConfigStore
import uz.myid.android.sdk.ExceptionHandler
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.MenuUiState
import uz.myid.android.sdk.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.ProfileService
import uz.myid.android.sdk.ReceiptFields
import uz.myid.android.sdk.SuspendDataSource2
import uz.myid.android.sdk.SupportDefaults
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.UserAvatarUiState
import uz.myid.android.sdk.UserLevelUiState
import uz.myid.android.sdk.UserPreferences
import uz.myid.android.sdk.combineTwo
import uz.myid.android.sdk.executeSuspend
import uz.myid.android.sdk.launch
import kotlinx.coroutines.flow.launchIn
import uz.myid.android.sdk.retryFlow
import uz.myid.android.sdk.toStateFlow
import uz.myid.android.sdk.update

class NavigatorMenuViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val premiumRepository: SuspendDataSource2,
    private val settingsRepository: ProfileService,
    private val userDetailStorageLegacy: ReceiptFields,
    private val settingsStorageLegacy: UserPreferences,
    private val loggingManager: ExceptionHandler,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val remoteConfig: ConfigStore,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
    /**
     * Falls back to MAIN when the saved state holds no screen mode.
     */
    val screenMode: ScreenMode = savedStateHandle.get<ScreenMode>("screenMode") ?: ScreenMode.MAIN

    /**
     * Picked once when the view model is built, so a later login or logout does not change which
     * URL emitBaseUrlEvent opens.
     */
    private val baseUrl = if (isLoggedIn()) {
        remoteConfig.authorizedBaseUrl
    } else {
        remoteConfig.guestBaseUrl
    }

    private val helpUrl = remoteConfig.helpUrl


    /**
     * isPremium starts from the login state and is replaced only if loadSubscriptionStatus
     * succeeds.
     */
    val uiState: MutableStateFlow<MenuUiState> = MutableStateFlow(
        MenuUiState(
            isPremium = isLoggedIn(),
            newSubscriptionsLinkNoPaywall = helpUrl,
            screenMode = screenMode,
        )
    )

    private val events = MutableSharedFlow<MenuEvent>()
    val eventsFlow = events.toStateFlow()

    init {
        observeUserLevel()
    }

    fun observeUserLevel() {
        val flow = combineTwo(settingsRepository.observeState(), settingsRepository.profileFlow()) { profileUiState, profile ->
            uiState.update {
                it.copy(
                    userLevelUiState = profile?.let { profile ->
                        UserLevelUiState(
                            currentLevel = profile.currentLevel,
                            targetLevel = profile.targetLevel,
                            title = profile.title,
                        )
                    },
                    userAvatarUiState = UserAvatarUiState(image = profileUiState.imageUrl, isVerified = profileUiState.isVerified)
                )
            }
        }
            .retryFlow()
        flow.executeSuspend()
        flow.launchIn(viewModelScope)
    }

    fun isLoggedIn(): Boolean {
        return userDetailStorageLegacy.isConfirmed
    }

    fun emitBackEvent() {
        viewModelScope.launch { events.emit(MenuEvent.AuthRequired) }
    }

    fun emitProfileEvent() {
        viewModelScope.launch {
            val event = if (featureFlagsChecker.isEnabled()) {
                // Reads the link from the current state, which starts as helpUrl.
                MenuEvent.OpenUrl(uiState.value.newSubscriptionsLinkNoPaywall)
            } else {
                MenuEvent.OpenDocuments
            }
            events.emit(event)
        }
    }

    fun emitBaseUrlEvent() {
        viewModelScope.launch { events.emit(MenuEvent.OpenUrl(baseUrl)) }
    }

    fun refreshSettingsState() {
        // Values are read here, before the launch, so the update applies the storage state at call
        // time. Null names become empty strings.
        val fullName = userDetailStorageLegacy.cardNumber ?: ""
        val secondName = userDetailStorageLegacy.referenceCode ?: ""
        val phoneNumber = settingsStorageLegacy.region
        val isFraud = userDetailStorageLegacy.isLocked
        val isEnabledSafeMode = SupportDefaults.isEnabled
        // A null saved flag counts as not identified.
        val isIdentified = userDetailStorageLegacy.isSaved ?: false

        viewModelScope.launch {
            uiState.update {
                it.copy(
                    fullName = fullName,
                    secondName = secondName,
                    phoneNumber = phoneNumber,
                    isFraud = isFraud,
                    isEnabledSafeMode = isEnabledSafeMode,
                    isIdentified = isIdentified
                )
            }
        }
    }

    fun refreshPremiumStatus() {
        // Read once so the flag written below and the decision to fetch the subscription use the
        // same login state.
        val isLoggedIn = isLoggedIn()
        viewModelScope.launch {
            uiState.update {
                it.copy(isPremium = isLoggedIn)
            }
        }

        // Guests never fetch, so for them isPremium stays false.
        if (isLoggedIn) {
            loadSubscriptionStatus()
        }
    }

    private fun loadSubscriptionStatus() {
        viewModelScope.launch {
            try {
                val info = premiumRepository.fetchFirst()
                uiState.update { it.copy(isPremium = info.subscriptionStatus) }
            } catch (e: Exception) {
                // on failure the premium flag keeps its current value
            }
        }
    }

    fun reloadSettings() {
        viewModelScope.launch {
            // refreshSettingsState runs only after syncData returns. If syncData throws, the
            // refresh is skipped.
            settingsRepository.syncData()
            refreshSettingsState()
        }
    }
}
