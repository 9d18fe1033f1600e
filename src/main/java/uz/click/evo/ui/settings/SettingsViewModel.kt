/*
 * Backs the settings screens with one-shot navigation events, a registered-mode flag, profile data
 * and premium status. Profile and premium values are built from the cached Preferences.UserDetail
 * fields and published through LiveData with postValue. loadProfile awaits the repository's Rx
 * call but discards its result, then rebuilds the profile from Preferences. loadPremiumStatus
 * posts a cached state first and may replace it with a server state. Failures inside coroutines
 * are printed or ignored, so observers keep their previous values.
 */
package uz.click.evo.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.await
import uz.click.evo.ui.settings.notification.PremiumUiState
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.PremiumRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.ui.settings.personalinfo.ProfileInfo
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.myid.android.sdk.FirstStep
import uz.myid.android.sdk.SessionRepository

class SettingsViewModel(
    private val premiumRepository: PremiumRepository,
    private val settingsRepository: SettingsRepository,
    private val loggingManager: LoggingManager,
    private val clearAllData: FirstStep,
    private val sessionRepository: SessionRepository
) : BaseViewModel(loggingManager) {

    // The category screen's navigation (SettingsCategoryActivity, SettingsCategoriesFragment).
    val showPersonalInfoScreen = SingleLiveEvent<Unit>()
    val showSecurityScreen = SingleLiveEvent<Unit>()
    val showMonitoringScreen = SingleLiveEvent<Unit>()
    val showAboutScreen = SingleLiveEvent<Unit>()
    val showSupportScreen = SingleLiveEvent<Unit>()
    val showNotificationSettings = SingleLiveEvent<Unit>()
    val showGeneralSettings = SingleLiveEvent<Unit>()
    val userNotRegistredMode = MutableLiveData<Boolean>()
    val openNavigationActivity = SingleLiveEvent<Boolean>()

    /**
     * The flag is inverted: it is true when the user is not registered.
     */
    fun checkMode() {
        userNotRegistredMode.value = !Preferences.userRegistered
    }

    /** Wipes the stored data and reloads the anti-fraud session, as the security screen's log-out does. */
    fun logout() {
        // The steps run in order. If execute or loadSession throws, the navigation event is never
        // sent and the user stays on the current screen.
        viewModelScope.launch {
            try {
                clearAllData.execute()
                sessionRepository.loadSession()
                openNavigationActivity.value = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var isIdentityChecked = false
    private val profileInfo = MutableLiveData<ProfileInfo>()
    private var profilePicUrl = MutableLiveData<String>()
    private val _premiumStatus = MutableLiveData<PremiumUiState>()
    val premiumStatus: MutableLiveData<PremiumUiState> get() = _premiumStatus

    fun getProfileInfo(): MutableLiveData<ProfileInfo> {
        return profileInfo
    }

    fun getProfilePicUrl(): MutableLiveData<String> {
        return profilePicUrl
    }

    fun loadProfile() {
        viewModelScope.launch {
            try {
                // The awaited value is dropped, and the profile is read back from Preferences. If
                // the call throws, updateProfileInfo is skipped and the old profile stays posted.
                settingsRepository.getUserProfileInfo().await()
                updateProfileInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isIdentified(): Boolean {
        // A null flag counts as not identified.
        return Preferences.UserDetail.isIdentified ?: false
    }

    fun loadPremiumStatus() {
        with(Preferences.UserDetail) {
            // Because hasAnySubscribtion is the constant true, status is true here whatever
            // isPremium holds.
            val status = isPremium || hasAnySubscribtion
            val date = premiumExpDate
            val renewal = isPremiumRenew()
            // The cached state has no price; only the server reply below can supply one.
            _premiumStatus.postValue(
                PremiumUiState(
                    isPremium = status,
                    premiumExpDate = date,
                    premiumPrice = null,
                    renewal = renewal
                )
            )
        }
        // The condition is a constant true, so the fetch always runs. On failure, the cached state
        // posted above remains.
        if (hasAnySubscribtion) {
            viewModelScope.launch {
                try {
                    val result = premiumRepository.fetchPremiumStatus()
                    premiumStatus.postValue(
                        PremiumUiState(
                            isPremium = result.subscriptionStatus,
                            premiumExpDate = result.subscription?.expireDate,
                            premiumPrice = result.subscription?.price,
                            renewal = result.subscription?.renewal == true
                        )
                    )
                } catch (_: Exception) {
                }
            }
        }
    }

    fun updateProfileInfo() {
        with(Preferences.UserDetail) {
            val fName = firstName ?: ""
            val sName = secondName ?: ""
            val pName = patronym ?: ""
            // -1 marks a missing birth date and becomes null, so the multiplication below is
            // skipped.
            val bDate = if (birthDate != -1L) birthDate else null
            val regionName = regionName
            val gender = this.gender
            val phoneNumber = Preferences.phoneNumber
            val identifyResult = isIdentified

            // The qualifier is needed because, inside with, the bare name refers to
            // Preferences.UserDetail.profilePicUrl, which is the value being posted here.
            this@SettingsViewModel.profilePicUrl.postValue(profilePicUrl)

            profileInfo.postValue(
                ProfileInfo(
                    fName,
                    sName,
                    pName,
                    bDate?.let { it * 1000 },
                    regionName,
                    gender,
                    phoneNumber,
                    identifyResult ?: false
                )
            )
        }
    }

    companion object {
        // The premium status is always refreshed from the server
        private const val hasAnySubscribtion = true
    }
}
