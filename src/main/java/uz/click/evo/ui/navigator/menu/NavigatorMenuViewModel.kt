/*
 * Drives a navigation menu screen by keeping one MenuUiState in a state flow and sending one-off
 * navigation events through a shared flow. On creation it starts a long-lived combine of the
 * profile service's state and profile streams, which fills the avatar and level parts of the
 * state. Other fields are filled on demand. refreshSettingsState copies values from the legacy
 * stores. refreshPremiumStatus writes the stored flag and, when it is set, asks the premium
 * repository for the subscription status. reloadSettings runs syncData before refreshing from the
 * stores.
 */
package uz.click.evo.ui.navigator.menu

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.repository.PremiumRepository
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.myid.android.sdk.ConfigStore
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.MenuUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.ProfileService
import uz.myid.android.sdk.SupportDefaults
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.UserAvatarUiState
import uz.myid.android.sdk.UserLevelUiState
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class NavigatorMenuViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val premiumRepository: PremiumRepository,
    private val settingsRepository: ProfileService,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val loggingManager: LoggingManager,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val remoteConfig: ConfigStore,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel(loggingManager) {
    /**
     * Falls back to MAIN when the saved state has no "screenMode" entry.
     */
    val screenMode: ScreenMode = savedStateHandle.get<ScreenMode>("screenMode") ?: ScreenMode.MAIN

    /**
     * Chosen once at construction from the stored flag, so a later change to that flag does not
     * change this URL.
     */
    private val baseUrl = if (isLoggedIn()) {
        remoteConfig.authorizedBaseUrl
    } else {
        remoteConfig.guestBaseUrl
    }

    private val helpUrl = remoteConfig.helpUrl


    /**
     * Seeds isPremium from the stored flag and the subscriptions link from helpUrl. The flow is
     * public and mutable, so callers can also write it.
     */
    val uiState: MutableStateFlow<MenuUiState> = MutableStateFlow(
        MenuUiState(
            isPremium = isLoggedIn(),
            newSubscriptionsLinkNoPaywall = helpUrl,
            screenMode = screenMode,
        )
    )

    /**
     * With no replay, an event emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<MenuEvent>()
    val eventsFlow = events.asSharedFlow()

    init {
        observeUserLevel()
    }

    fun observeUserLevel() {
        // combine emits only after both streams have produced a value. A null profile clears the
        // level state, while the avatar state is rebuilt on every emission.
        val flow = combine(settingsRepository.observeState(), settingsRepository.profileFlow()) { profileUiState, profile ->
            uiState.update {
                it.copy(
                    userLevelUiState = profile?.let { profile ->
                        UserLevelUiState(
                            currentLevel = profile.currentLevel,
                            targetLevel = profile.targetLevel,
                            title = profile.title,
                        )
                    },
                    userAvatarUiState = UserAvatarUiState(imageUrl = profileUiState.imageUrl, isVerified = profileUiState.isVerified)
                )
            }
        }
            .retry()
        // retry() with no arguments resubscribes after any error without limit. Each call adds
        // another collector that lives as long as viewModelScope.
        flow.launchIn(viewModelScope)
    }

    /**
     * This legacy flag decides both the login check and the initial premium value.
     */
    fun isLoggedIn(): Boolean {
        return userDetailStorageLegacy.isPremium
    }

    fun emitBackEvent() {
        viewModelScope.launch { events.emit(MenuEvent.AuthRequired) }
    }

    fun emitProfileEvent() {
        viewModelScope.launch {
            // The feature flag is read when the coroutine runs. The link comes from the current
            // state, which is helpUrl unless it has been overwritten.
            val event = if (featureFlagsChecker.isOpenSubscriptionsOnWeb()) {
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
        // The stores are read on the caller's thread before the launch, so the update uses this
        // snapshot. Missing names become empty strings, and a missing identification becomes
        // false.
        val fullName = userDetailStorageLegacy.firstName ?: ""
        val secondName = userDetailStorageLegacy.secondName ?: ""
        val phoneNumber = settingsStorageLegacy.phoneNumber
        val isFraud = userDetailStorageLegacy.isFraud
        val isEnabledSafeMode = SupportDefaults.isEnabled
        val isIdentified = userDetailStorageLegacy.isIdentified ?: false

        viewModelScope.launch {
            uiState.update {
                it.copy(
                    firstName = fullName,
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
        val isLoggedIn = isLoggedIn()
        viewModelScope.launch {
            uiState.update {
                it.copy(isPremium = isLoggedIn)
            }
        }

        // The local flag is written first and stays shown until the network status arrives. Guests
        // skip the fetch.
        if (isLoggedIn) {
            loadSubscriptionStatus()
        }
    }

    private fun loadSubscriptionStatus() {
        viewModelScope.launch {
            try {
                val info = premiumRepository.fetchPremiumStatus()
                // The server status overwrites the local flag only on success.
                uiState.update { it.copy(isPremium = info.subscriptionStatus) }
            } catch (e: Exception) {
                // on failure the premium flag keeps its current value
            }
        }
    }

    fun reloadSettings() {
        viewModelScope.launch {
            // refreshSettingsState runs only after syncData returns; if syncData throws, the
            // refresh is skipped.
            settingsRepository.syncData()
            refreshSettingsState()
        }
    }
}
