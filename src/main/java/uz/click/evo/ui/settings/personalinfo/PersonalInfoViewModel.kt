/*
 * Backs the personal-info settings screen, using Preferences.UserDetail both as the cache it reads
 * from and as the store it writes results back into. loadAll first shows the cached profile, then
 * loads the region list once, fetches the profile's region code, stores the matching region name
 * and re-reads the cache into userInfo. It also checks identification status, and checkNextUpdate
 * depends on that check. The update and set methods only change fields held here; saveProfile
 * sends those fields and then re-fetches the region before firing refreshEvent. Results reach the
 * UI through LiveData, and one-shot outcomes go through SingleLiveEvent.
 */
package uz.click.evo.ui.settings.personalinfo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import network.ApiException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.remote.response.identification.IdentificationStatusResponse
import uz.click.evo.data.remote.response.settings.UserPassport
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.IdentificationRepository
import uz.click.evo.data.repository.SettingsRepository
import model.UserInfo
import xe.a_2
import profile.SelectedRegion
import java.io.File

class PersonalInfoViewModel(
    private val authRepository: AuthRepository,
    private val identificationRepository: IdentificationRepository,
    private val settingsRepository: SettingsRepository,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Set only by checkIdentification; until that call succeeds it stays false, so checkNextUpdate
     * reports not identified.
     */
    private var identified: Boolean = false

    var firstName: String? = null
        private set
    var secondName: String? = null
        private set
    var patronym: String? = null
        private set
    /**
     * Holds the raw preference value, or whatever setBirthDate received; only the copy placed in
     * userInfo is multiplied by 1000.
     */
    var birthDate: Long? = null
        private set
    private var regionName: String? = null
    private var gender: SelectedRegion? = null
    var regionCode: String? = null
    /**
     * Cached after the first successful fetch so that later loadRegions calls skip the network and
     * go straight to loadRegionName.
     */
    var regions: List<RegionResponse> = listOf()

    /**
     * Exposes the value read from Preferences.UserDetail.gender; saveProfile sends its code.
     */
    val loadedRegion: SelectedRegion?
        get() = gender

    val userInfo = MutableLiveData<UserInfo>()
    var profilePicUrl = MutableLiveData<String>()
        private set
    val loading = MutableLiveData<Boolean>()
    val identifyingLoading = MutableLiveData<Boolean>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val identificationStatus = SingleLiveEvent<IdentificationStatusResponse>()
    val identificationFailedEvent = SingleLiveEvent<Unit>()
    val nextUpdateDate = SingleLiveEvent<Long>()
    val notIdentifiedEvent = SingleLiveEvent<Unit>()
    val birthDateEvent = SingleLiveEvent<Long>()
    val pinflEvent = SingleLiveEvent<String>()
    val sendingEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<String>()
    val successEvent = SingleLiveEvent<Unit>()

    /**
     * A stored -1 means the value is absent and becomes null. The dates are multiplied by 1000, so
     * a stored 5 reaches userInfo as 5000. Sets LiveData values directly, so it must run on the
     * main thread.
     */
    private fun loadUserDetail() {
        firstName = Preferences.UserDetail.firstName
        secondName = Preferences.UserDetail.secondName
        patronym = Preferences.UserDetail.patronym
        birthDate = Preferences.UserDetail.birthDate.takeIf { it != -1L }
        regionName = Preferences.UserDetail.regionName
        gender = Preferences.UserDetail.gender
        // stored in seconds, shown in milliseconds
        val identificationDate = Preferences.UserDetail.identificationDate.takeIf { it != -1L }
            ?.let { date -> date * 1000 }
        profilePicUrl.value = Preferences.UserDetail.profilePicUrl
        userInfo.value = UserInfo(
            firstName,
            secondName,
            patronym,
            birthDate?.times(1000L),
            regionName,
            gender,
            identificationDate = identificationDate,
            userPassport = UserPassport(
                Preferences.UserDetail.passportNumber,
                Preferences.UserDetail.pinfl,
                Preferences.UserDetail.expiryDate,
                Preferences.UserDetail.issuedDate
            ),
            identified = Preferences.UserDetail.isIdentified ?: false,
            profileEditable = Preferences.UserDetail.isProfileEditable
        )
    }

    /**
     * Saves the returned URL to the preferences before updating the LiveData, so a later
     * loadUserDetail shows the same picture.
     */
    private fun uploadProfilePicFile(file: File) {
        scope.launch {
            val response = settingsRepository.uploadProfilePicture(file)
            Preferences.UserDetail.profilePicUrl = response.profilePicUrl
            profilePicUrl.value = response.profilePicUrl
        }
    }

    private fun checkIdentification() {
        identifyingLoading.value = true
        scope.launch {
            try {
                val response = identificationRepository.checkIdentificationStatus()
                // A null isIdentified counts as not identified.
                identified = response.isIdentified == true
                identificationStatus.value = response
            } catch (e: Exception) {
                identificationFailedEvent.call()
            }
        }.invokeOnCompletion {
            identifyingLoading.value = false
        }
    }

    /**
     * Sets loading here and lets loadRegionName clear it on completion; if the region fetch fails,
     * the catch block clears it instead, because loadRegionName is never reached.
     */
    private fun loadRegions() {
        loading.value = true
        if (regions.isEmpty())
            scope.launch {
                try {
                    regions = authRepository.loadRegions()
                    loadRegionName()
                } catch (e: Exception) {
                    loading.value = false
                    handleError(e)
                }
            }
        else
            loadRegionName()
    }

    /**
     * Stores null as the region name when no cached region matches the code, then rebuilds
     * userInfo from the preferences.
     */
    private fun loadRegionName() {
        scope.launch {
            val response = settingsRepository.loadProfileInfo()
            regionCode = response.regionCode
            val region = regions.firstOrNull { it.code == regionCode}
            Preferences.UserDetail.regionName = region?.name
            loadUserDetail()
        }.invokeOnCompletion {
            loading.value = false
        }
    }

    /**
     * Works like loadRegionName but signals the screen through refreshEvent instead of rebuilding
     * userInfo; it ends the loading that saveProfile started.
     */
    private fun reloadProfileRegion() {
        scope.launch {
            val response = settingsRepository.loadProfileInfo()
            regionCode = response.regionCode
            val region = regions.firstOrNull { it.code == regionCode}
            Preferences.UserDetail.regionName = region?.name
            refreshEvent.call()
        }.invokeOnCompletion {
            loading.value = false
        }
    }

    /**
     * Also echoes the value to birthDateEvent so the picker result can be shown.
     */
    fun setBirthDate(value: Long) {
        birthDate = value
        birthDateEvent.value = value
    }

    fun updateFirstName(firstName: String) {
        this.firstName = firstName
    }

    fun updateSecondName(secondName: String) {
        this.secondName = secondName
    }

    fun updatePatronym(patronym: String) {
        this.patronym = patronym
    }

    /**
     * When identified but no status is cached, emits -1 as the date.
     */
    fun checkNextUpdate() {
        if (identified) {
            val date = identificationStatus.value?.nextUpdateDate ?: -1L
            nextUpdateDate.value = date
        } else
            notIdentifiedEvent.call()
    }

    /**
     * The file returned by a_2.b is handed on; the upload itself runs in a second coroutine.
     */
    fun uploadProfilePic(imageUri: String, context: Context) {
        scope.launch {
            val file = a_2.b(context, File(imageUri))
            uploadProfilePicFile(file)
        }
    }

    fun setRegionAndPinfl(regionCode: String?, pinfl: String?) {
        this.regionCode = regionCode
        // A null pinfl emits nothing, while regionCode is overwritten even with null and is sent
        // by the next saveProfile.
        pinfl?.let { pinflEvent.value = it }
    }

    fun refreshPassport() {
        scope.launch {
            settingsRepository.clearPassport()
            // setValue on LiveData is main-thread only, so the rebuild is switched to Main after
            // clearing the passport.
            withContext(Dispatchers.Main) {
                loadUserDetail()
            }
        }
    }

    /**
     * Sends the edited fields as held. On success, loading stays true until reloadProfileRegion
     * completes; on failure, it is cleared here.
     */
    fun saveProfile() {
        scope.launch {
            try {
                loading.value = true
                settingsRepository.updateProfile(
                    firstName,
                    secondName,
                    patronym,
                    birthDate,
                    regionCode,
                    gender?.code
                )
                reloadProfileRegion()
            } catch (e: Exception) {
                loading.value = false
                handleError(e)
            }
        }
    }

    fun identify() {
        sendingEvent.value = true
        scope.launch {
            try {
                // A false result emits errorEvent with no message; an ApiException carries its
                // error message instead.
                if (identificationRepository.identifyUser())
                    successEvent.call()
                else
                    errorEvent.call()
            } catch (e: Exception) {
                if (e is ApiException)
                    errorEvent.value = e.error.message
                else
                    errorEvent.call()
            }
        }.invokeOnCompletion {
            sendingEvent.value = false
        }
    }

    /**
     * Shows the cached profile first, so the screen fills at once, and then starts the region and
     * identification requests, which run concurrently.
     */
    fun loadAll() {
        loadUserDetail()
        loadRegions()
        checkIdentification()
    }

    companion object

}
