/*
 * Builds the menu screen's state in one MutableStateFlow that several coroutines write. Creation
 * starts a join of the profile and level flows. syncPremium first shows the stored premium data,
 * then asks the server only when storage says premium. refresh reloads settings and then copies
 * the stored user details. Every writer uses update with copy, so fields set by one path survive
 * writes from another.
 */
package uz.click.evo.ui.navigator.menu

import androidx.lifecycle.SavedStateHandle
import uz.click.evo.core.base.BaseViewModel
import features.FeatureFlagsChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import menu.MenuState
import menu.SubscriptionInfo
import menu.UserLevelInfo
import menu.UserProfileInfo
import security.SecurityChecks
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.PremiumRepository
import uz.click.evo.data.repository.SettingsRepository

class MenuViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val premiumRepository: PremiumRepository,
    private val settingsRepository: SettingsRepository,
    private val userDetailStorage: UserDetailStorage,
    private val settingsStorage: SettingsStorage,
    private val loggingManager: LoggingManager,
    private val featureFlagsChecker: FeatureFlagsChecker
) : BaseViewModel(loggingManager) {

    private fun isFeatureEnabled(): Boolean = featureFlagsChecker.isFeatureEnabled()

    /**
     * Read once from the saved state under "OFFLINE". An absent key gives false, and later changes
     * to the handle are not seen.
     */
    private val offline: Boolean = savedStateHandle["OFFLINE"] ?: false

    val isOffline: Boolean get() = offline

    val state: MutableStateFlow<MenuState> = MutableStateFlow(
        MenuState(
            isOffline = offline,
            isPremium = userDetailStorage.isPremium
        )
    )

    init {
        observeProfile()
    }

    private fun observeProfile() {
        // The combine lambda first runs once both flows have emitted, then on each new value from
        // either. The feature flag is re-read on each run, and a null level info clears levelInfo
        // in the state.
        settingsRepository.observeUserProfile()
            .combine(settingsRepository.observeUserLevelInfo()) { profile, levelInfo ->
                state.update {
                    it.copy(
                        isFeatureEnabled = isFeatureEnabled(),
                        userProfile = UserProfileInfo(
                            imageUrl = profile.imageUrl,
                            isIdentify = profile.isVerified
                        ),
                        levelInfo = levelInfo?.let { sum ->
                            UserLevelInfo(
                                currentLevel = sum.currentLevel,
                                targetLevel = sum.targetLevel,
                                title = sum.title
                            )
                        }
                    )
                }
            }
            .distinctUntilChanged()
            .launchIn(scope())
    }

    /**
     * A subscription of null gives a null expireDate and isRenew false. On any exception the state
     * is left as syncPremium set it and only the stack trace is printed.
     */
    private fun loadPremiumStatus() {
        scope().launch {
            try {
                val response = premiumRepository.getPremiumStatus()
                state.update {
                    it.copy(
                        isPremium = response.subscriptionStatus,
                        subscriptionInfo = SubscriptionInfo(
                            expireDate = response.subscription?.expireDate,
                            isRenew = response.subscription?.renewal ?: false
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun syncPremium() {
        // Storage is read before launching, so the coroutine writes this snapshot even if storage
        // changes meanwhile.
        val premiumStatus = userDetailStorage.isPremium
        val expDate = userDetailStorage.premiumExpDate
        val isRenew = userDetailStorage.isPremiumRenew
        scope().launch {
            state.update {
                it.copy(
                    isPremium = premiumStatus,
                    subscriptionInfo = SubscriptionInfo(
                        expireDate = expDate,
                        isRenew = isRenew
                    )
                )
            }
        }
        // The server check runs only when the stored flag is exactly true; false or null keeps the
        // stored values.
        if (premiumStatus == true) {
            loadPremiumStatus()
        }
    }

    fun refresh() {
        // Because loadUserInfo runs only after loadSettings returns, it copies values stored by
        // that load. If loadSettings throws, the user info is not refreshed.
        scope().launch {
            settingsRepository.loadSettings()
            loadUserInfo()
        }
    }

    fun loadUserInfo() {
        // A null stored name becomes an empty string. A null identified flag counts as false, and
        // the security check is redone on each call.
        val firstName = userDetailStorage.firstName.orEmpty()
        val secondName = userDetailStorage.secondName.orEmpty()
        val phone = settingsStorage.phoneNumber
        val fraudulent = userDetailStorage.isFraud
        val isSecure = SecurityChecks.isSecure()
        val identified = userDetailStorage.isIdentified ?: false
        scope().launch {
            state.update {
                it.copy(
                    username = firstName,
                    surname = secondName,
                    phone = phone,
                    isDeviceSecure = isSecure,
                    isUserFraudulent = fraudulent,
                    isIdentified = identified
                )
            }
        }
    }
}
